/*
 * Empty package-private class with no members or behaviour.
 */
package com.ixvozo.ui.general.fragments;

class PlaceholderFragment
{
    
}
