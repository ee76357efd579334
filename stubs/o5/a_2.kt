// Stands in for androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as R8 renamed it in the app (o5.a_2); ads-adservices is not on Maven Central.
package o5

/** A request for the user's ad topics, made on behalf of an ads SDK. */
class a_2(val adsSdkName: String = "", val shouldRecordObservation: Boolean = false)
