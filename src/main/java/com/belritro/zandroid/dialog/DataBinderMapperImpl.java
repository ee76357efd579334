/*
 * Maps the three dialog layouts of this module to their generated binding classes and back.
 * getDataBinder turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * that the root view's tag equals the expected layout tag, and only then builds the binding: br
 * gives DialogTitleBarBindingImpl, bt gives DialogButtonsBindingImpl, and bu gives
 * DialogMessageBindingImpl. getLayoutId performs the reverse lookup from tag to layout id through
 * InnerLayoutIdLookup. collectDependencies lists the mappers of the other modules alongside this
 * one.
 */
package com.belritro.zandroid.dialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialog.binding.DialogButtonsBindingImpl;
import app.dialog.binding.DialogMessageBindingImpl;
import app.dialog.binding.DialogTitleBarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_DIALOGBASEBOTTOMLAYOUT = 1;

  private static final int LAYOUT_DIALOGCOMMBASELAYOUT = 2;

  private static final int LAYOUT_DIALOGCOMMONTITLEMESSAGELAYOUT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.br, LAYOUT_DIALOGBASEBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt, LAYOUT_DIALOGCOMMBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bu, LAYOUT_DIALOGCOMMONTITLEMESSAGELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids fall through to the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBASEBOTTOMLAYOUT: {
          // The tag string must match exactly; a known layout with any other tag throws rather
          // than returning null.
          if("layout/dialog_base_bottom_layout_0".equals(tag)) {
            return new DialogTitleBarBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_base_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMBASELAYOUT: {
          if("layout/dialog_comm_base_layout_0".equals(tag)) {
            return new DialogButtonsBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_comm_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTITLEMESSAGELAYOUT: {
          if("layout/dialog_common_title_message_layout_0".equals(tag)) {
            return new DialogMessageBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title_message_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the three entries in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array yields null. Otherwise, the only effect is the tag check on the first view of
    // a known layout, and the method returns null in every other case.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for unknown tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * These keys must stay identical to the tag strings compared in getDataBinder, since the two
   * lookups are inverses of each other.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_base_bottom_layout_0", R.layout.br);
      sKeys.put("layout/dialog_comm_base_layout_0", R.layout.bt);
      sKeys.put("layout/dialog_common_title_message_layout_0", R.layout.bu);
    }
  }
}
