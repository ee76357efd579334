/*
 * Collects window layout updates for the activity and applies folding features to a sliding pane
 * layout. Each update is reduced to its first FoldingFeature, if it has one. The sequence then
 * passes through bb.b_2.G. For every feature it receives, the collector stores the feature on the
 * layout reached through the observer's listener and animates the resulting relayout. invoke
 * suspends while it collects.
 */
package app.rentara

import android.app.Activity
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.FoldingFeature
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LayoutStateCollector(
    private val observer: FoldingFeatureObserver,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        val layoutInfoFlow = observer.a.a(activity)

        // A hand-written mapping flow: updates without a folding feature emit nothing.
        val flow = object : Flow<FoldingFeature> {
            override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
                layoutInfoFlow.collect(object : FlowCollector<WindowLayoutInfo> {
                    override suspend fun emit(value: WindowLayoutInfo) {
                        // Pass on only the first folding feature of each layout info
                        value.displayFeatures.firstOrNull { it is FoldingFeature }?.let {
                            collector.emit(it as FoldingFeature)
                        }
                    }
                })
            }
        }

        bb.b_2.G(flow).collect(object : FlowCollector<FoldingFeature> {
            override suspend fun emit(value: FoldingFeature) {
                // With no listener set, the feature is dropped and collection goes on.
                observer.d?.let { listener ->
                    val layout = (listener as SlidingPaneLayout.a).`this$0`
                    layout.O = value
                    val changeBounds = ChangeBounds().apply {
                        duration = 300L
                        interpolator = v1.a_2.b(0.2f, 0.0f, 0.0f, 1.0f)
                    }
                    // The transition has to begin before requestLayout so that it captures the old
                    // bounds and animates the change to the new ones.
                    TransitionManager.beginDelayedTransition(layout, changeBounds)
                    layout.requestLayout()
                }
            }
        })
    }
}
