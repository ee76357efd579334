package util

import density.DensityUtils

/** This many dp in whole pixels. */
fun Float.dpToPx(): Int = DensityUtils.dpToPx(this)
