/*
 * Empty subclass of HomeFragment.HomeFragmentBase that only holds the fragment it was built with.
 */
package com.belritro.diarybook.main.ui.home

class HomeFragmentDelegate(@JvmField val fragment : HomeFragment): HomeFragment.HomeFragmentBase() {

}
