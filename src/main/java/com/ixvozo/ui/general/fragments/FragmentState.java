/*
 * Plain holder pairing a fragment's class, tag and arguments with its instance.
 */
package com.ixvozo.ui.general.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentState
{
	Class					fragmentClass;
	String					tag;
	Bundle					arguments;
	Fragment				fragment;
}
