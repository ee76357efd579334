// Stands in for androidx.privacysandbox.ads.adservices.topics.TopicsManager as R8 renamed it in the app (o5.f_2); ads-adservices is not on Maven Central.
package o5

/** Gives the user's ad topics (getTopics). */
abstract class f_2 {
    abstract suspend fun i(request: a_2): b_2
}
