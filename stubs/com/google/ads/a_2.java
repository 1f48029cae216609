// Stand-in for an obfuscated ad SDK type (an ad); the SDK is not available here.
package com.google.ads;

/**
 * Something that shows ads; passed to the listener callbacks.
 */
public interface a_2
{
}
