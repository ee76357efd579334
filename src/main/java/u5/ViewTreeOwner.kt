package u5

/** An owner object that is stored on a view tree, so any view of the tree can find it. */
interface ViewTreeOwner
