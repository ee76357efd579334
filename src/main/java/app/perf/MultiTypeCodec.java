/*
 * Implements several small interfaces in one class, and kind decides what create() builds.
 * makePathElements forwards its two lists through AppSettings.invokeMethod to a method of that
 * name on the given object. encode writes a ByteBuffer to a file for Glide and reports success as
 * a boolean. RegistryLogger fills the static instance with kind 0 when it is still null.
 */
package app.perf;

import android.util.Log;

import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzok;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.play_billing.zzhe;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import amount.TypedAmount;
import app.evlezo.SliceSource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;
import flags.MediaTypes;
import flags.Supplier;
import loader.PathElementFactory;
import mapping.ValueMapper;
import mapping.ValueSource;
import reflection.AppSettings;

/** Implements several small callbacks; what {@link #create()} returns depends on the kind. */
public final class MultiTypeCodec implements
        PathElementFactory,
        Encoder,
        TypedAmount,
        Supplier,
        ValueMapper, ValueSource {

  public static MultiTypeCodec instance;
  /**
   * Fixed at construction. Kinds 4 to 8 make create() return a value from the measurement classes;
   * any other kind, including the 0 used by RegistryLogger, returns a new SliceSource.
   */
  public final int kind;
  public MultiTypeCodec(int kind){
    this.kind = kind;
  }


  @Override public final Object[] makePathElements(Object obj, ArrayList arrayList, ArrayList arrayList2) {
    return (Object[]) AppSettings.invokeMethod(obj, "makePathElements",List.class, arrayList,null, List.class, arrayList2);
  }

  @Override public final Object apply(Object obj) {
    return ((zzhe) obj).zzc();
  }

  @Override
  public final int getAmount() {
    return 1;
  }

  @Override
  public final String getType() {
    return "";
  }

  @Override
  public final boolean encode(Object data, File file, Options options) {
    // Stays false unless ByteBufferUtil.toFile returns without an IOException; the failure is only
    // logged when DEBUG is loggable for the ByteBufferEncoder tag.
    boolean success = false;
    // data must be a ByteBuffer; any other type throws a ClassCastException, which is not caught
    // here.
    ByteBuffer buffer = (ByteBuffer) data;
    try {
      ByteBufferUtil.toFile(buffer, file);
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
        Log.d("ByteBufferEncoder", "Failed to write data", e);
      }
    }
    return success;
  }

  @Override
  public final Object create() {
    switch (kind){
      case 4:{
         List types = MediaTypes.all;
         return zzok.zzb();
      }
      case 5: {
        List types = MediaTypes.all;
        return zznx.zzy();
      }
      case 6: {
        List types = MediaTypes.all;
        // The result is cast to int and returned boxed as an Integer.
        return (int) zznx.zzc();
      }
      case 7: {
        List types = MediaTypes.all;
        return zznx.zzan();
      }
      case 8: {
        List types = MediaTypes.all;
        return zzpz.zzf();
      }
      default:{
        return new SliceSource();
      }
    }
  }
}
