/*
 * Serves several unrelated interfaces from one class, where one int mode (1024 by default) drives
 * two behaviours. trimStackTrace caps a stack trace at mode frames by keeping its start and end.
 * createExecutor returns the result of a static library call for modes 4 through 13, and a new
 * single-thread executor for any other mode. Dex and library installation go straight to
 * DexLoaderSupport, and begin and end do nothing.
 */
package app.core;

import androidx.activity.v_2;

import app.evlezo.Threads;

import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzqa;

import crash.StackTraceProcessor;
import crash.StackTraceTrimmer;

import dexload.DexInstaller;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import flags.MediaTypes;
import analytics.Supplier;

import splitloader.DexLoaderSupport;

import dispatch.IndexedCallback;

import ui.DiaryViewModel;

public class ExecutorProvider implements DiaryViewModel, Supplier, StackTraceTrimmer, StackTraceProcessor, DexInstaller {

    /**
     * Used both as the frame limit in trimStackTrace and as the selector in createExecutor.
     */
    public final int mode;

    public ExecutorProvider(){
        this.mode = 1_024;
    }

    public ExecutorProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public void begin() {

    }

    @Override
    public boolean installDex(ClassLoader classLoader, File source, File target, boolean flag) {
        return DexLoaderSupport.loadDex(classLoader, source, target, flag);
    }

    @Override
    public void installLibraries(ClassLoader classLoader, HashSet files) {
        // Hands the class loader and file set to DexLoaderSupport together with a new
        // IndexedCallback built with 10.
        DexLoaderSupport.installLibraries(classLoader, files, new IndexedCallback(10));
    }

    @Override
    public void end() {

    }

    // Keeps the leading and trailing frames when the trace is longer than the limit.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] elementArr;
        StackTraceElement[] trimmed;
        int tailCount,length;
        // Traces at or under the limit are returned as the same array, not a copy.
        if (stackTraceElementArr.length <= mode) {
            return stackTraceElementArr;
        }
        elementArr = stackTraceElementArr;
        trimmed = new StackTraceElement[mode];
        // An odd limit gives the extra frame to the head: with mode 5 and a 12-frame trace,
        // tailCount is 2 and headCount is 3, so frames 0 to 2 and 10 to 11 are kept. With mode 0,
        // any non-empty trace becomes an empty array.
        tailCount = mode / 2;
        int headCount = mode - tailCount;
        System.arraycopy(elementArr, 0, trimmed, 0, headCount);
        length = elementArr.length - tailCount;
        System.arraycopy(elementArr, length, trimmed, headCount, tailCount);
        return trimmed;
    }

    @Override
    public Object createExecutor() {
        switch (mode) {
            case 4: {
                List flags = MediaTypes.FLAGS;
                // The call's result is narrowed with an int cast, so the caller receives a boxed
                // Integer; case 12 does the same.
                return (int) zznx.zzaf();
            }
            case 5: {
                List flags = MediaTypes.FLAGS;
                return zznx.zzz();
            }
            case 6: {
                List flags = MediaTypes.FLAGS;
                return zznx.zzal();
            }
            case 7: {
                List flags = MediaTypes.FLAGS;
                return zzpt.zza();
            }
            case 8: {
                List flags = MediaTypes.FLAGS;
                return zzov.zze();
            }
            case 9: {
                List flags = MediaTypes.FLAGS;
                return zznx.zzau();
            }
            case 10: {
                List flags = MediaTypes.FLAGS;
                return zzov.zzc();
            }
            case 11: {
                List flags = MediaTypes.FLAGS;
                return zzqa.zzb();
            }
            case 12: {
                List flags = MediaTypes.FLAGS;
                return (int) zznx.zzaj();
            }
            case 13: {
                List flags = MediaTypes.FLAGS;
                return zzop.zza();
            }
            default:
                // Every mode outside 4 to 13, including the default 1024, lands here; threads come
                // from Threads.THREAD_FACTORY, and the executor is passed to v_2.H before it is
                // returned.
                ExecutorService executorService = Executors.newSingleThreadExecutor(Threads.THREAD_FACTORY);
                v_2.H(executorService);
                return executorService;
        }
    }
}
