// Stands in for androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as R8 renamed it in the app (o5.b_2); ads-adservices is not on Maven Central.
package o5

/** The topics returned for a request (ids of the platform's topics taxonomy). */
class b_2(val topics: List<Long>)
