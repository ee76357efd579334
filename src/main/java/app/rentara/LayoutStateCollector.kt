package app.rentara

import android.app.Activity
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.window.layout.g0_2
import androidx.window.layout.m_2
import b6.b_2
import b6.o_2
import vn.d_2
import vn.e_2

class LayoutStateCollector(
    private val observer: FoldingFeatureObserver,
    private val activity: Activity,
) {
    /**
     * Suspends while collecting layout info for the activity; each folding feature found is stored
     * on the pane layout and triggers a relayout.
     */
    suspend operator fun invoke() {
        val layoutInfoFlow = observer.a.a(activity)

        val flow = object : d_2<m_2> {
            override suspend fun b(collector: e_2<m_2>) {
                layoutInfoFlow.b(object : e_2<g0_2> {
                    override suspend fun a(value: g0_2) {
                        // Pass on only the first folding feature of each layout info
                        value.a.firstOrNull { it is m_2 }?.let {
                            collector.a(it as m_2)
                        }
                    }
                })
            }
        }

        bb.b_2.G(flow).b(object : e_2<m_2> {
            override suspend fun a(value: m_2) {
                // When no listener is set, the feature is dropped rather than kept for a later
                // listener.
                observer.d?.let { listener ->
                    val layout = (listener as SlidingPaneLayout.a).`this$0`
                    // Stored before requestLayout so the next layout pass reads the new feature.
                    layout.O = value
                    val changeBounds = b_2().apply {
                        c = 300L
                        d = v1.a_2.b(0.2f, 0.0f, 0.0f, 1.0f)
                    }
                    o_2.a(layout, changeBounds)
                    layout.requestLayout()
                }
            }
        })
    }
}
