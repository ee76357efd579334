/*
 * Wires a graph of providers from one ContextHolder. Every provider is wrapped through j0_2.b, and
 * the context provider feeds several of them. Some providers, such as sharedProvider and
 * sourceProvider, are each passed to more than one consumer. Only the final provider, built from
 * the holder and managerProvider, is kept.
 */
package splitinstall;

import bd.j0_2;
import bd.k0_2;

import app.core.ServiceDelegate;

import app.evlezo.f2_2;
import app.evlezo.p0_2;
import app.evlezo.u1_2;

public final class SplitInstallComponent {
    public final k0_2 provider;

    public SplitInstallComponent(ContextHolder contextHolder) {
        ContextProvider contextProvider = new ContextProvider(contextHolder);
        k0_2 moduleProvider = j0_2.b(new vc.h_2(contextProvider, 1));
        k0_2 delegateProvider = j0_2.b(new ServiceDelegate(contextHolder));
        k0_2 sourceProvider = j0_2.b(new p0_2(contextProvider, 2));
        k0_2 checkProvider = j0_2.b(new u1_2(contextProvider, 2));
        // Combines the module, delegate, source and check providers into one provider that
        // managerProvider consumes.
        k0_2 combinedProvider = j0_2.b(new b6.t_2(moduleProvider, delegateProvider, sourceProvider, checkProvider));
        k0_2 sharedProvider = j0_2.b(new f2_2(contextProvider, 1));
        // The shared provider is wrapped so that installProvider receives it both directly and
        // through this wrapper.
        vc.o_2 sharedWrapper = new vc.o_2(sharedProvider, 1);
        k0_2 installProvider = j0_2.b(new jd.c_2(contextProvider, sharedProvider, sourceProvider, sharedWrapper));
        k0_2 managerProvider = j0_2.b(new wc.s_2(combinedProvider, installProvider, sharedProvider, 1));
        this.provider = j0_2.b(new x9.k_2(2, contextHolder, managerProvider));
    }
}
