/*
 * Declares no fields or methods, so it supplies no values.
 */
package com.ixvozo.ui.resources;

public final class AttrIds {
}
