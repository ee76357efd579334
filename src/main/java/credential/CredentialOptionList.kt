package credential

/** Holds a list of [CredentialOption]s. */
class CredentialOptionList(
    options: ArrayList<CredentialOption>,
) {
    /**
     * Exposes the passed list itself, so later changes to that list show through.
     */
    @JvmField
    val options: List<CredentialOption> = options
}
