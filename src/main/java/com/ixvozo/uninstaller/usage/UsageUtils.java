/*
 * Declares a package-private class UsageUtils with no members.
 */
package com.ixvozo.uninstaller.usage;

class UsageUtils
{
}
