package decoration

/** The same gaps as [DayImageDecoration], for the night image grid. */
class NightImageDecoration : DayImageDecoration()
