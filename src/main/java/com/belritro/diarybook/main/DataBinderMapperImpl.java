/*
 * Translates between three things for this module's 74 layouts: Android layout resource ids, the
 * string tags that data binding places on layout root views, and the generated binding classes.
 * getLayoutId turns a view tag into a resource id through the LayoutTags map.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a dense index from 1 to 74, and getDataBinder
 * switches on that index, checks the root view's tag and constructs the matching binding. Both
 * tables are static, filled once during class initialization and only read afterwards by the code
 * here. Ids that are not in the tables give null or 0, and collectDependencies names 22 other
 * mappers that can be asked instead.
 */
package com.belritro.diarybook.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.ItemBackupFileNativeLayoutBinding;
import com.belritro.diarybook.main.databinding.PopMoodLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityMainLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivitySettingsLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityAboutUsLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogMediaSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemDiaryHelpLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewBigNativeAd2LayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityMediaListLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityTestLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityAddTagLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogRemoveAdLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemDiaryTagLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewBigNativeAdLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityMoodSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityVoiceRecordLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityBackupFileNativeLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogSelectDateRangeLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemHeaderHomeDiaryLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewDiaryBulletLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityNotificationSettingsLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityWebviewLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityBackupGoogleDriverLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogSelectLanguageLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemHomeDiaryLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewDiaryEmojiLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityBackupLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityPaintLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityWelcomeImageSettingLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogSelectTimeFormatLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemHomeDiaryMediaLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewSmallNativeAd2LayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityPatternLockLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogAudioSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryEditLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogShareLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemMoodSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewSmallNativeAdLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityPatternLockSettingLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryHelpLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryBgItemLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogThemeLightDarkSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemMoreLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewStatisticsKeepDiaryDaysLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityPinLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryTagLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryBgLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogVoiceNameLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemRestoreListLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewStatisticsMoodChartLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityPinOpenSettingLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryTagManagerLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryEditTextStyleLayoutBinding;
import com.belritro.diarybook.main.databinding.FragmentMainTabCalendarLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemSelectThemeStyleLayoutBinding;
import com.belritro.diarybook.main.databinding.ViewStatisticsMoodCountChartLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityRestoreListLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryTemplateEditLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryShareSelectLayoutBinding;
import com.belritro.diarybook.main.databinding.FragmentMainTabHomeLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemSwitchSettingsLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivitySafeQuestionLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityDiaryTemplateLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryStickerLayoutBinding;
import com.belritro.diarybook.main.databinding.FragmentMainTabMoreLayoutBinding;
import com.belritro.diarybook.main.databinding.ItemWelcomeImageLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivitySearchLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityExportLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogDiaryTagAddLayoutBinding;
import com.belritro.diarybook.main.databinding.DialogExitLayoutBinding;
import com.belritro.diarybook.main.databinding.FragmentMainTabStatisticsLayoutBinding;
import com.belritro.diarybook.main.databinding.MyViewSmallNativeAdLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivitySearchResultLayoutBinding;
import com.belritro.diarybook.main.databinding.ActivityHomeTopImageEditLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every overriding method here is declared final, so a subclass cannot change this behaviour. The
 * class holds no instance state; all lookups go through the two static tables, so separate
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Dense indices from 1 to 74, one per layout, numbered in alphabetical order of the layout names
   * inside the tag strings. Index 0 is never assigned, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as a layout this class does not handle. Adding a layout
   * needs four changes: an unused index, a put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a
   * tag in LayoutTags.
   */
  private static final int LAYOUT_ACTIVITYABOUTUSLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYADDTAGLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYBACKUPFILENATIVELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYBACKUPGOOGLEDRIVERLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYBACKUPLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYDIARYEDITLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYDIARYHELPLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYDIARYTAGLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYDIARYTAGMANAGERLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYDIARYTEMPLATEEDITLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYDIARYTEMPLATELAYOUT = 11;

  private static final int LAYOUT_ACTIVITYEXPORTLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYHOMETOPIMAGEEDITLAYOUT = 13;

  /**
   * Unlike its neighbours this constant has no LAYOUT suffix. It pairs with the tag
   * layout/activity_main_0 yet builds ActivityMainLayoutBinding, so the binding class name cannot
   * be derived from the tag when searching for this entry.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMEDIALISTLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYMOODSELECTLAYOUT = 16;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGSLAYOUT = 17;

  private static final int LAYOUT_ACTIVITYPAINTLAYOUT = 18;

  private static final int LAYOUT_ACTIVITYPATTERNLOCKLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYPATTERNLOCKSETTINGLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYPINLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYPINOPENSETTINGLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYRESTORELISTLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYSAFEQUESTIONLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYSEARCHLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYSETTINGSLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYTESTLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYVOICERECORDLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYWEBVIEWLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYWELCOMEIMAGESETTINGLAYOUT = 31;

  /**
   * Dialog layouts take indices 32 to 47, continuing directly after the last activity index 31
   * with no gap.
   */
  private static final int LAYOUT_DIALOGAUDIOSELECTLAYOUT = 32;

  private static final int LAYOUT_DIALOGDIARYBGITEMLAYOUT = 33;

  private static final int LAYOUT_DIALOGDIARYBGLAYOUT = 34;

  private static final int LAYOUT_DIALOGDIARYEDITTEXTSTYLELAYOUT = 35;

  private static final int LAYOUT_DIALOGDIARYSHARESELECTLAYOUT = 36;

  private static final int LAYOUT_DIALOGDIARYSTICKERLAYOUT = 37;

  private static final int LAYOUT_DIALOGDIARYTAGADDLAYOUT = 38;

  private static final int LAYOUT_DIALOGEXITLAYOUT = 39;

  private static final int LAYOUT_DIALOGMEDIASELECTLAYOUT = 40;

  private static final int LAYOUT_DIALOGREMOVEADLAYOUT = 41;

  private static final int LAYOUT_DIALOGSELECTDATERANGELAYOUT = 42;

  private static final int LAYOUT_DIALOGSELECTLANGUAGELAYOUT = 43;

  private static final int LAYOUT_DIALOGSELECTTIMEFORMATLAYOUT = 44;

  private static final int LAYOUT_DIALOGSHARELAYOUT = 45;

  private static final int LAYOUT_DIALOGTHEMELIGHTDARKSELECTLAYOUT = 46;

  private static final int LAYOUT_DIALOGVOICENAMELAYOUT = 47;

  /**
   * The four fragment layouts take indices 48 to 51.
   */
  private static final int LAYOUT_FRAGMENTMAINTABCALENDARLAYOUT = 48;

  private static final int LAYOUT_FRAGMENTMAINTABHOMELAYOUT = 49;

  private static final int LAYOUT_FRAGMENTMAINTABMORELAYOUT = 50;

  private static final int LAYOUT_FRAGMENTMAINTABSTATISTICSLAYOUT = 51;

  /**
   * Item layouts take indices 52 to 63.
   */
  private static final int LAYOUT_ITEMBACKUPFILENATIVELAYOUT = 52;

  private static final int LAYOUT_ITEMDIARYHELPLAYOUT = 53;

  private static final int LAYOUT_ITEMDIARYTAGLAYOUT = 54;

  private static final int LAYOUT_ITEMHEADERHOMEDIARYLAYOUT = 55;

  private static final int LAYOUT_ITEMHOMEDIARYLAYOUT = 56;

  private static final int LAYOUT_ITEMHOMEDIARYMEDIALAYOUT = 57;

  private static final int LAYOUT_ITEMMOODSELECTLAYOUT = 58;

  private static final int LAYOUT_ITEMMORELAYOUT = 59;

  private static final int LAYOUT_ITEMRESTORELISTLAYOUT = 60;

  private static final int LAYOUT_ITEMSELECTTHEMESTYLELAYOUT = 61;

  private static final int LAYOUT_ITEMSWITCHSETTINGSLAYOUT = 62;

  private static final int LAYOUT_ITEMWELCOMEIMAGELAYOUT = 63;

  /**
   * Indices 64 and 65 go to the layouts whose names begin with my_ and pop_, which alphabetical
   * order places between the item and view groups.
   */
  private static final int LAYOUT_MYVIEWSMALLNATIVEADLAYOUT = 64;

  private static final int LAYOUT_POPMOODLAYOUT = 65;

  /**
   * View layouts take the last block, 66 to 74. A name ending in _2 sorts before the same name
   * ending in _layout, so the _2 variant gets the lower index, here and again at 70 and 71.
   */
  private static final int LAYOUT_VIEWBIGNATIVEAD2LAYOUT = 66;

  private static final int LAYOUT_VIEWBIGNATIVEADLAYOUT = 67;

  private static final int LAYOUT_VIEWDIARYBULLETLAYOUT = 68;

  private static final int LAYOUT_VIEWDIARYEMOJILAYOUT = 69;

  private static final int LAYOUT_VIEWSMALLNATIVEAD2LAYOUT = 70;

  private static final int LAYOUT_VIEWSMALLNATIVEADLAYOUT = 71;

  private static final int LAYOUT_VIEWSTATISTICSKEEPDIARYDAYSLAYOUT = 72;

  private static final int LAYOUT_VIEWSTATISTICSMOODCHARTLAYOUT = 73;

  /**
   * 74 is both the highest index and the number of layouts. It matches the initial capacity of 74
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to LayoutTags.tagToLayoutId, so neither table has to
   * grow while it is filled.
   */
  private static final int LAYOUT_VIEWSTATISTICSMOODCOUNTCHARTLAYOUT = 74;

  // Maps layout resource ids to the internal layout indices used in getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put keys the table by a layout resource id and stores that layout's dense index.
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not change any result. A repeated key would silently replace the earlier index and
    // leave one layout unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a2, LAYOUT_ACTIVITYABOUTUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a3, LAYOUT_ACTIVITYADDTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4, LAYOUT_ACTIVITYBACKUPFILENATIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a5, LAYOUT_ACTIVITYBACKUPGOOGLEDRIVERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a6, LAYOUT_ACTIVITYBACKUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a7, LAYOUT_ACTIVITYDIARYEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a8, LAYOUT_ACTIVITYDIARYHELPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a9, LAYOUT_ACTIVITYDIARYTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_, LAYOUT_ACTIVITYDIARYTAGMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa, LAYOUT_ACTIVITYDIARYTEMPLATEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ab, LAYOUT_ACTIVITYDIARYTEMPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, LAYOUT_ACTIVITYEXPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad, LAYOUT_ACTIVITYHOMETOPIMAGEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ag, LAYOUT_ACTIVITYMEDIALISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ah, LAYOUT_ACTIVITYMOODSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai, LAYOUT_ACTIVITYNOTIFICATIONSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aj, LAYOUT_ACTIVITYPAINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ak, LAYOUT_ACTIVITYPATTERNLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.al, LAYOUT_ACTIVITYPATTERNLOCKSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.am, LAYOUT_ACTIVITYPINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.an, LAYOUT_ACTIVITYPINOPENSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ao, LAYOUT_ACTIVITYRESTORELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap, LAYOUT_ACTIVITYSAFEQUESTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aq, LAYOUT_ACTIVITYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ar, LAYOUT_ACTIVITYSEARCHRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.as, LAYOUT_ACTIVITYSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.at, LAYOUT_ACTIVITYTESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.au, LAYOUT_ACTIVITYVOICERECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.av, LAYOUT_ACTIVITYWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aw, LAYOUT_ACTIVITYWELCOMEIMAGESETTINGLAYOUT);
    // The resource field names jump from aw to bq here while the indices stay consecutive at 31
    // and 32. The indices come from the constants above, not from the resource fields.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bq, LAYOUT_DIALOGAUDIOSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bv, LAYOUT_DIALOGDIARYBGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bw, LAYOUT_DIALOGDIARYBGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bx, LAYOUT_DIALOGDIARYEDITTEXTSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.by, LAYOUT_DIALOGDIARYSHARESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bz, LAYOUT_DIALOGDIARYSTICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c0, LAYOUT_DIALOGDIARYTAGADDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c1, LAYOUT_DIALOGEXITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c2, LAYOUT_DIALOGMEDIASELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c4, LAYOUT_DIALOGREMOVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c5, LAYOUT_DIALOGSELECTDATERANGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c6, LAYOUT_DIALOGSELECTLANGUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c7, LAYOUT_DIALOGSELECTTIMEFORMATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c8, LAYOUT_DIALOGSHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c9, LAYOUT_DIALOGTHEMELIGHTDARKSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_, LAYOUT_DIALOGVOICENAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cm, LAYOUT_FRAGMENTMAINTABCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cn, LAYOUT_FRAGMENTMAINTABHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.co, LAYOUT_FRAGMENTMAINTABMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cp, LAYOUT_FRAGMENTMAINTABSTATISTICSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.da, LAYOUT_ITEMBACKUPFILENATIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df, LAYOUT_ITEMDIARYHELPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg, LAYOUT_ITEMDIARYTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm, LAYOUT_ITEMHEADERHOMEDIARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dn, LAYOUT_ITEMHOMEDIARYLAYOUT);
    // This key is a raw integer literal rather than an R.layout field, so it only matches while it
    // equals the id that the inflating code passes in. The same literal appears in LayoutTags, and
    // the two must change together. Trace: getLayoutId("layout/item_home_diary_media_layout_0")
    // returns 2131558562, this put maps that to 57, and case 57 builds
    // ItemHomeDiaryMediaLayoutBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558562, LAYOUT_ITEMHOMEDIARYMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dr, LAYOUT_ITEMMOODSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds, LAYOUT_ITEMMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.du, LAYOUT_ITEMRESTORELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dv, LAYOUT_ITEMSELECTTHEMESTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dx, LAYOUT_ITEMSWITCHSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dy, LAYOUT_ITEMWELCOMEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe, LAYOUT_MYVIEWSMALLNATIVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fy, LAYOUT_POPMOODLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i3, LAYOUT_VIEWBIGNATIVEAD2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i4, LAYOUT_VIEWBIGNATIVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i5, LAYOUT_VIEWDIARYBULLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i7, LAYOUT_VIEWDIARYEMOJILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic, LAYOUT_VIEWSMALLNATIVEAD2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id, LAYOUT_VIEWSMALLNATIVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ie, LAYOUT_VIEWSTATISTICSKEEPDIARYDAYSLAYOUT);
    // The second raw integer key, paired with index 73. Like the first, it must stay identical to
    // its counterpart in LayoutTags, or the tag-to-id and id-to-binding lookups will disagree for
    // this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558738, LAYOUT_VIEWSTATISTICSMOODCHARTLAYOUT);
    // Last put; the table now holds 74 keys with the values 1 to 74, each value appearing once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ig, LAYOUT_VIEWSTATISTICSMOODCOUNTCHARTLAYOUT);
  }

  /**
   * Returns a new list holding one freshly constructed mapper per dependency, 22 in all, matching
   * the list's initial capacity. Data binding consults these for layout ids and tags this class
   * does not recognise. A module whose layouts use data binding must therefore appear here, or its
   * bindings cannot be found through this mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call allocates the list and all 22 mappers anew; nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    // The first entry comes from the data binding library itself. The others come from a calendar
    // view library and from other modules of the app, each covering its own layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.haibin.calendarview.DataBinderMapperImpl());
    result.add(new com.belritro.diary.adsystem.DataBinderMapperImpl());
    result.add(new com.belritro.diarybook.base.DataBinderMapperImpl());
    result.add(new com.belritro.module.imagewatch.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.alarmschedule.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.basemodule.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.biometriclogin.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.bottombar.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.commonwidget.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.dialog.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.image.edit.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.imagecore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.imageglide.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.media.pictureselector.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.mvvmframe.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.network.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.patternlocker.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.pluginlib.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.projectcore.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.ratemodule.DataBinderMapperImpl());
    result.add(new com.belritro.zandroid.skinmanager.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout that has a single root view. The resource id is first reduced
   * to a dense index, and an unknown id returns null without reading the view. For a known id the
   * root view must carry a tag that exactly equals the string for that layout; otherwise an
   * exception is thrown. Only a full match constructs the binding class, and the view and
   * component are passed on unchanged.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id it does not hold. Example: layoutId 2131558562 gives 57
    // (LAYOUT_ITEMHOMEDIARYMEDIALAYOUT), while any id absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Indices start at 1, so any positive value means this mapper owns the layout; 0 skips
    // straight to the final null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch, so a missing tag is reported with its own message
      // and the wrong-tag message in each case never has to handle null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but every index from 1 to 74 has a case, and every case either
      // returns a binding or throws. The switch is never left normally, because the lookup table
      // only produces values in that range.
      switch(localizedLayoutId) {
        // Each case calls equals on the literal, not on the tag. The tag is an Object, so a
        // non-String tag, or a string with another suffix such as _1 instead of _0, fails the
        // comparison and reaches the throw below.
        case  LAYOUT_ACTIVITYABOUTUSLAYOUT: {
          if ("layout/activity_about_us_layout_0".equals(tag)) {
            return new ActivityAboutUsLayoutBinding(view, component);
          }
          // String concatenation embeds the received tag through its toString result, so the
          // message shows what the view actually carried next to the layout name that was
          // expected.
          throw new IllegalArgumentException("The tag for activity_about_us_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTAGLAYOUT: {
          if ("layout/activity_add_tag_layout_0".equals(tag)) {
            return new ActivityAddTagLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_add_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPFILENATIVELAYOUT: {
          if ("layout/activity_backup_file_native_layout_0".equals(tag)) {
            return new ActivityBackupFileNativeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_backup_file_native_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPGOOGLEDRIVERLAYOUT: {
          if ("layout/activity_backup_google_driver_layout_0".equals(tag)) {
            return new ActivityBackupGoogleDriverLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_backup_google_driver_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPLAYOUT: {
          if ("layout/activity_backup_layout_0".equals(tag)) {
            return new ActivityBackupLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_backup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYEDITLAYOUT: {
          if ("layout/activity_diary_edit_layout_0".equals(tag)) {
            return new ActivityDiaryEditLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYHELPLAYOUT: {
          if ("layout/activity_diary_help_layout_0".equals(tag)) {
            return new ActivityDiaryHelpLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_help_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYTAGLAYOUT: {
          if ("layout/activity_diary_tag_layout_0".equals(tag)) {
            return new ActivityDiaryTagLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYTAGMANAGERLAYOUT: {
          if ("layout/activity_diary_tag_manager_layout_0".equals(tag)) {
            return new ActivityDiaryTagManagerLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_tag_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYTEMPLATEEDITLAYOUT: {
          if ("layout/activity_diary_template_edit_layout_0".equals(tag)) {
            return new ActivityDiaryTemplateEditLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_template_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYTEMPLATELAYOUT: {
          if ("layout/activity_diary_template_layout_0".equals(tag)) {
            return new ActivityDiaryTemplateLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_diary_template_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORTLAYOUT: {
          if ("layout/activity_export_layout_0".equals(tag)) {
            return new ActivityExportLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_export_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETOPIMAGEEDITLAYOUT: {
          if ("layout/activity_home_top_image_edit_layout_0".equals(tag)) {
            return new ActivityHomeTopImageEditLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_home_top_image_edit_layout is invalid. Received: " + tag);
        }
        // The tag here is activity_main_0, without the _layout part most entries have. The
        // LayoutTags key at the bottom uses the same spelling; a change to one must be copied to
        // the other.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIALISTLAYOUT: {
          if ("layout/activity_media_list_layout_0".equals(tag)) {
            return new ActivityMediaListLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_media_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOODSELECTLAYOUT: {
          if ("layout/activity_mood_select_layout_0".equals(tag)) {
            return new ActivityMoodSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_mood_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGSLAYOUT: {
          if ("layout/activity_notification_settings_layout_0".equals(tag)) {
            return new ActivityNotificationSettingsLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_notification_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAINTLAYOUT: {
          if ("layout/activity_paint_layout_0".equals(tag)) {
            return new ActivityPaintLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_paint_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATTERNLOCKLAYOUT: {
          if ("layout/activity_pattern_lock_layout_0".equals(tag)) {
            return new ActivityPatternLockLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pattern_lock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATTERNLOCKSETTINGLAYOUT: {
          if ("layout/activity_pattern_lock_setting_layout_0".equals(tag)) {
            return new ActivityPatternLockSettingLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pattern_lock_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINLAYOUT: {
          if ("layout/activity_pin_layout_0".equals(tag)) {
            return new ActivityPinLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pin_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINOPENSETTINGLAYOUT: {
          if ("layout/activity_pin_open_setting_layout_0".equals(tag)) {
            return new ActivityPinOpenSettingLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pin_open_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTORELISTLAYOUT: {
          if ("layout/activity_restore_list_layout_0".equals(tag)) {
            return new ActivityRestoreListLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_restore_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEQUESTIONLAYOUT: {
          if ("layout/activity_safe_question_layout_0".equals(tag)) {
            return new ActivitySafeQuestionLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_safe_question_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLAYOUT: {
          if ("layout/activity_search_layout_0".equals(tag)) {
            return new ActivitySearchLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTLAYOUT: {
          if ("layout/activity_search_result_layout_0".equals(tag)) {
            return new ActivitySearchResultLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_search_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSLAYOUT: {
          if ("layout/activity_settings_layout_0".equals(tag)) {
            return new ActivitySettingsLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTLAYOUT: {
          if ("layout/activity_test_layout_0".equals(tag)) {
            return new ActivityTestLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_test_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICERECORDLAYOUT: {
          if ("layout/activity_voice_record_layout_0".equals(tag)) {
            return new ActivityVoiceRecordLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_voice_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWLAYOUT: {
          if ("layout/activity_webview_layout_0".equals(tag)) {
            return new ActivityWebviewLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_webview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEIMAGESETTINGLAYOUT: {
          if ("layout/activity_welcome_image_setting_layout_0".equals(tag)) {
            return new ActivityWelcomeImageSettingLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_image_setting_layout is invalid. Received: " + tag);
        }
        // First of the dialog cases, index 32. The pattern is the same throughout: an exact tag
        // match constructs the binding, and anything else throws.
        case  LAYOUT_DIALOGAUDIOSELECTLAYOUT: {
          if ("layout/dialog_audio_select_layout_0".equals(tag)) {
            return new DialogAudioSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYBGITEMLAYOUT: {
          if ("layout/dialog_diary_bg_item_layout_0".equals(tag)) {
            return new DialogDiaryBgItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_bg_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYBGLAYOUT: {
          if ("layout/dialog_diary_bg_layout_0".equals(tag)) {
            return new DialogDiaryBgLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_bg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYEDITTEXTSTYLELAYOUT: {
          if ("layout/dialog_diary_edit_text_style_layout_0".equals(tag)) {
            return new DialogDiaryEditTextStyleLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_edit_text_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYSHARESELECTLAYOUT: {
          if ("layout/dialog_diary_share_select_layout_0".equals(tag)) {
            return new DialogDiaryShareSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_share_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYSTICKERLAYOUT: {
          if ("layout/dialog_diary_sticker_layout_0".equals(tag)) {
            return new DialogDiaryStickerLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_sticker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDIARYTAGADDLAYOUT: {
          if ("layout/dialog_diary_tag_add_layout_0".equals(tag)) {
            return new DialogDiaryTagAddLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_diary_tag_add_layout is invalid. Received: " + tag);
        }
        // dialog_exit is another name without the _layout part. The literal must match both the
        // view's real tag and the LayoutTags key, or getLayoutId and this case will disagree.
        case  LAYOUT_DIALOGEXITLAYOUT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDIASELECTLAYOUT: {
          if ("layout/dialog_media_select_layout_0".equals(tag)) {
            return new DialogMediaSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_media_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVEADLAYOUT: {
          if ("layout/dialog_remove_ad_layout_0".equals(tag)) {
            return new DialogRemoveAdLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATERANGELAYOUT: {
          if ("layout/dialog_select_date_range_layout_0".equals(tag)) {
            return new DialogSelectDateRangeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date_range_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLANGUAGELAYOUT: {
          if ("layout/dialog_select_language_layout_0".equals(tag)) {
            return new DialogSelectLanguageLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_select_language_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTIMEFORMATLAYOUT: {
          if ("layout/dialog_select_time_format_layout_0".equals(tag)) {
            return new DialogSelectTimeFormatLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_select_time_format_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARELAYOUT: {
          if ("layout/dialog_share_layout_0".equals(tag)) {
            return new DialogShareLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_share_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHEMELIGHTDARKSELECTLAYOUT: {
          if ("layout/dialog_theme_light_dark_select_layout_0".equals(tag)) {
            return new DialogThemeLightDarkSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_theme_light_dark_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICENAMELAYOUT: {
          if ("layout/dialog_voice_name_layout_0".equals(tag)) {
            return new DialogVoiceNameLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_name_layout is invalid. Received: " + tag);
        }
        // Fragment cases, indices 48 to 51. As elsewhere, the view passed in must carry this
        // layout's tag or the call throws.
        case  LAYOUT_FRAGMENTMAINTABCALENDARLAYOUT: {
          if ("layout/fragment_main_tab_calendar_layout_0".equals(tag)) {
            return new FragmentMainTabCalendarLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_calendar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABHOMELAYOUT: {
          if ("layout/fragment_main_tab_home_layout_0".equals(tag)) {
            return new FragmentMainTabHomeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABMORELAYOUT: {
          if ("layout/fragment_main_tab_more_layout_0".equals(tag)) {
            return new FragmentMainTabMoreLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTABSTATISTICSLAYOUT: {
          if ("layout/fragment_main_tab_statistics_layout_0".equals(tag)) {
            return new FragmentMainTabStatisticsLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab_statistics_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBACKUPFILENATIVELAYOUT: {
          if ("layout/item_backup_file_native_layout_0".equals(tag)) {
            return new ItemBackupFileNativeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_backup_file_native_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIARYHELPLAYOUT: {
          if ("layout/item_diary_help_layout_0".equals(tag)) {
            return new ItemDiaryHelpLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_diary_help_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIARYTAGLAYOUT: {
          if ("layout/item_diary_tag_layout_0".equals(tag)) {
            return new ItemDiaryTagLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_diary_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERHOMEDIARYLAYOUT: {
          if ("layout/item_header_home_diary_layout_0".equals(tag)) {
            return new ItemHeaderHomeDiaryLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_header_home_diary_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDIARYLAYOUT: {
          if ("layout/item_home_diary_layout_0".equals(tag)) {
            return new ItemHomeDiaryLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_diary_layout is invalid. Received: " + tag);
        }
        // This case is reached through the raw numeric key in INTERNAL_LAYOUT_ID_LOOKUP rather
        // than an R.layout field. It stays reachable only while that number equals the id the
        // caller passes.
        case  LAYOUT_ITEMHOMEDIARYMEDIALAYOUT: {
          if ("layout/item_home_diary_media_layout_0".equals(tag)) {
            return new ItemHomeDiaryMediaLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_diary_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOODSELECTLAYOUT: {
          if ("layout/item_mood_select_layout_0".equals(tag)) {
            return new ItemMoodSelectLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_mood_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORELAYOUT: {
          if ("layout/item_more_layout_0".equals(tag)) {
            return new ItemMoreLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESTORELISTLAYOUT: {
          if ("layout/item_restore_list_layout_0".equals(tag)) {
            return new ItemRestoreListLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_restore_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTTHEMESTYLELAYOUT: {
          if ("layout/item_select_theme_style_layout_0".equals(tag)) {
            return new ItemSelectThemeStyleLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_select_theme_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWITCHSETTINGSLAYOUT: {
          if ("layout/item_switch_settings_layout_0".equals(tag)) {
            return new ItemSwitchSettingsLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_switch_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWELCOMEIMAGELAYOUT: {
          if ("layout/item_welcome_image_layout_0".equals(tag)) {
            return new ItemWelcomeImageLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_welcome_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYVIEWSMALLNATIVEADLAYOUT: {
          if ("layout/my_view_small_native_ad_layout_0".equals(tag)) {
            return new MyViewSmallNativeAdLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for my_view_small_native_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPMOODLAYOUT: {
          if ("layout/pop_mood_layout_0".equals(tag)) {
            return new PopMoodLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for pop_mood_layout is invalid. Received: " + tag);
        }
        // Layouts with a _2 variant put _2 before _layout in the tag, so the two variants never
        // share a tag and each one builds its own binding class.
        case  LAYOUT_VIEWBIGNATIVEAD2LAYOUT: {
          if ("layout/view_big_native_ad_2_layout_0".equals(tag)) {
            return new ViewBigNativeAd2LayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_big_native_ad_2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBIGNATIVEADLAYOUT: {
          if ("layout/view_big_native_ad_layout_0".equals(tag)) {
            return new ViewBigNativeAdLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_big_native_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIARYBULLETLAYOUT: {
          if ("layout/view_diary_bullet_layout_0".equals(tag)) {
            return new ViewDiaryBulletLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_diary_bullet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIARYEMOJILAYOUT: {
          if ("layout/view_diary_emoji_layout_0".equals(tag)) {
            return new ViewDiaryEmojiLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_diary_emoji_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSMALLNATIVEAD2LAYOUT: {
          if ("layout/view_small_native_ad_2_layout_0".equals(tag)) {
            return new ViewSmallNativeAd2LayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_small_native_ad_2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSMALLNATIVEADLAYOUT: {
          if ("layout/view_small_native_ad_layout_0".equals(tag)) {
            return new ViewSmallNativeAdLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_small_native_ad_layout is invalid. Received: " + tag);
        }
        // The three statistics layouts at 72 to 74 use tags without the _layout part, although
        // their constants and binding classes include it.
        case  LAYOUT_VIEWSTATISTICSKEEPDIARYDAYSLAYOUT: {
          if ("layout/view_statistics_keep_diary_days_0".equals(tag)) {
            return new ViewStatisticsKeepDiaryDaysLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_statistics_keep_diary_days is invalid. Received: " + tag);
        }
        // Reached through the second raw numeric key; its tag must match the LayoutTags entry that
        // maps to the same literal.
        case  LAYOUT_VIEWSTATISTICSMOODCHARTLAYOUT: {
          if ("layout/view_statistics_mood_chart_0".equals(tag)) {
            return new ViewStatisticsMoodChartLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_statistics_mood_chart is invalid. Received: " + tag);
        }
        // Last case, index 74.
        case  LAYOUT_VIEWSTATISTICSMOODCOUNTCHARTLAYOUT: {
          if ("layout/view_statistics_mood_count_chart_0".equals(tag)) {
            return new ViewStatisticsMoodCountChartLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_statistics_mood_count_chart is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, that is, when the index is 0. Returning null
    // instead of throwing lets the caller try the mappers listed by collectDependencies.
    return null;
  }

  /**
   * Variant for bindings built from several root views. An empty array returns null at once. For a
   * known layout the first view's tag is required, as in the single-view method, but no case
   * constructs a binding here, so every path that does not throw ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the layout resource id. The result is 0 for a null tag
   * or for a tag not in LayoutTags. Example: layout/dialog_exit_0 gives the id held in
   * R.layout.c1, which getDataBinder then maps to index 39 and DialogExitLayoutBinding.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, since no null key is ever stored, so this
    // check only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The value is kept boxed so that a missing key can be detected. Unboxing a null Integer
    // directly would throw NullPointerException, and the conditional avoids that by returning 0.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags to layout resource ids
  public static final class LayoutTags {
    /**
     * Keys are the exact tag strings that getDataBinder compares against; values are layout
     * resource ids, the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. The two tables must
     * stay in step. A tag whose id is missing from the sparse array makes getDataBinder return
     * null, and a key spelled differently from the view's real tag makes getLayoutId return 0.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(74);

    static {
      // Because this map lives in a nested class, it is filled when LayoutTags is first
      // initialized, at the latest on the first call to getLayoutId. Loading the outer class alone
      // does not fill it.
      tagToLayoutId.put("layout/activity_about_us_layout_0", R.layout.a2);
      tagToLayoutId.put("layout/activity_add_tag_layout_0", R.layout.a3);
      tagToLayoutId.put("layout/activity_backup_file_native_layout_0", R.layout.a4);
      tagToLayoutId.put("layout/activity_backup_google_driver_layout_0", R.layout.a5);
      tagToLayoutId.put("layout/activity_backup_layout_0", R.layout.a6);
      tagToLayoutId.put("layout/activity_diary_edit_layout_0", R.layout.a7);
      tagToLayoutId.put("layout/activity_diary_help_layout_0", R.layout.a8);
      tagToLayoutId.put("layout/activity_diary_tag_layout_0", R.layout.a9);
      tagToLayoutId.put("layout/activity_diary_tag_manager_layout_0", R.layout.a_);
      tagToLayoutId.put("layout/activity_diary_template_edit_layout_0", R.layout.aa);
      tagToLayoutId.put("layout/activity_diary_template_layout_0", R.layout.ab);
      tagToLayoutId.put("layout/activity_export_layout_0", R.layout.ac);
      tagToLayoutId.put("layout/activity_home_top_image_edit_layout_0", R.layout.ad);
      // The key activity_main_0 must match the literal in the LAYOUT_ACTIVITYMAIN case character
      // for character.
      tagToLayoutId.put("layout/activity_main_0", R.layout.af);
      tagToLayoutId.put("layout/activity_media_list_layout_0", R.layout.ag);
      tagToLayoutId.put("layout/activity_mood_select_layout_0", R.layout.ah);
      tagToLayoutId.put("layout/activity_notification_settings_layout_0", R.layout.ai);
      tagToLayoutId.put("layout/activity_paint_layout_0", R.layout.aj);
      tagToLayoutId.put("layout/activity_pattern_lock_layout_0", R.layout.ak);
      tagToLayoutId.put("layout/activity_pattern_lock_setting_layout_0", R.layout.al);
      tagToLayoutId.put("layout/activity_pin_layout_0", R.layout.am);
      tagToLayoutId.put("layout/activity_pin_open_setting_layout_0", R.layout.an);
      tagToLayoutId.put("layout/activity_restore_list_layout_0", R.layout.ao);
      tagToLayoutId.put("layout/activity_safe_question_layout_0", R.layout.ap);
      tagToLayoutId.put("layout/activity_search_layout_0", R.layout.aq);
      tagToLayoutId.put("layout/activity_search_result_layout_0", R.layout.ar);
      tagToLayoutId.put("layout/activity_settings_layout_0", R.layout.as);
      tagToLayoutId.put("layout/activity_test_layout_0", R.layout.at);
      tagToLayoutId.put("layout/activity_voice_record_layout_0", R.layout.au);
      tagToLayoutId.put("layout/activity_webview_layout_0", R.layout.av);
      tagToLayoutId.put("layout/activity_welcome_image_setting_layout_0", R.layout.aw);
      tagToLayoutId.put("layout/dialog_audio_select_layout_0", R.layout.bq);
      tagToLayoutId.put("layout/dialog_diary_bg_item_layout_0", R.layout.bv);
      tagToLayoutId.put("layout/dialog_diary_bg_layout_0", R.layout.bw);
      tagToLayoutId.put("layout/dialog_diary_edit_text_style_layout_0", R.layout.bx);
      tagToLayoutId.put("layout/dialog_diary_share_select_layout_0", R.layout.by);
      tagToLayoutId.put("layout/dialog_diary_sticker_layout_0", R.layout.bz);
      tagToLayoutId.put("layout/dialog_diary_tag_add_layout_0", R.layout.c0);
      // The key has no _layout part, matching the dialog_exit literal in the switch.
      tagToLayoutId.put("layout/dialog_exit_0", R.layout.c1);
      tagToLayoutId.put("layout/dialog_media_select_layout_0", R.layout.c2);
      tagToLayoutId.put("layout/dialog_remove_ad_layout_0", R.layout.c4);
      tagToLayoutId.put("layout/dialog_select_date_range_layout_0", R.layout.c5);
      tagToLayoutId.put("layout/dialog_select_language_layout_0", R.layout.c6);
      tagToLayoutId.put("layout/dialog_select_time_format_layout_0", R.layout.c7);
      tagToLayoutId.put("layout/dialog_share_layout_0", R.layout.c8);
      tagToLayoutId.put("layout/dialog_theme_light_dark_select_layout_0", R.layout.c9);
      tagToLayoutId.put("layout/dialog_voice_name_layout_0", R.layout.c_);
      tagToLayoutId.put("layout/fragment_main_tab_calendar_layout_0", R.layout.cm);
      tagToLayoutId.put("layout/fragment_main_tab_home_layout_0", R.layout.cn);
      tagToLayoutId.put("layout/fragment_main_tab_more_layout_0", R.layout.co);
      tagToLayoutId.put("layout/fragment_main_tab_statistics_layout_0", R.layout.cp);
      tagToLayoutId.put("layout/item_backup_file_native_layout_0", R.layout.da);
      tagToLayoutId.put("layout/item_diary_help_layout_0", R.layout.df);
      tagToLayoutId.put("layout/item_diary_tag_layout_0", R.layout.dg);
      tagToLayoutId.put("layout/item_header_home_diary_layout_0", R.layout.dm);
      tagToLayoutId.put("layout/item_home_diary_layout_0", R.layout.dn);
      // Same raw number as the sparse array key for index 57. The two literals must be changed
      // together, or getLayoutId and getDataBinder will disagree about this layout.
      tagToLayoutId.put("layout/item_home_diary_media_layout_0", 2131558562);
      tagToLayoutId.put("layout/item_mood_select_layout_0", R.layout.dr);
      tagToLayoutId.put("layout/item_more_layout_0", R.layout.ds);
      tagToLayoutId.put("layout/item_restore_list_layout_0", R.layout.du);
      tagToLayoutId.put("layout/item_select_theme_style_layout_0", R.layout.dv);
      tagToLayoutId.put("layout/item_switch_settings_layout_0", R.layout.dx);
      tagToLayoutId.put("layout/item_welcome_image_layout_0", R.layout.dy);
      tagToLayoutId.put("layout/my_view_small_native_ad_layout_0", R.layout.fe);
      tagToLayoutId.put("layout/pop_mood_layout_0", R.layout.fy);
      tagToLayoutId.put("layout/view_big_native_ad_2_layout_0", R.layout.i3);
      tagToLayoutId.put("layout/view_big_native_ad_layout_0", R.layout.i4);
      tagToLayoutId.put("layout/view_diary_bullet_layout_0", R.layout.i5);
      tagToLayoutId.put("layout/view_diary_emoji_layout_0", R.layout.i7);
      tagToLayoutId.put("layout/view_small_native_ad_2_layout_0", R.layout.ic);
      tagToLayoutId.put("layout/view_small_native_ad_layout_0", R.layout.id);
      // The key is spelled without _layout, matching the case for index 72.
      tagToLayoutId.put("layout/view_statistics_keep_diary_days_0", R.layout.ie);
      // Second raw literal, equal to the sparse array key for index 73; it must change together
      // with that key.
      tagToLayoutId.put("layout/view_statistics_mood_chart_0", 2131558738);
      // Last of the 74 puts, one per index. HashMap.put overwrites a duplicate key, so 74 distinct
      // tags are needed to keep exactly one entry per layout.
      tagToLayoutId.put("layout/view_statistics_mood_count_chart_0", R.layout.ig);
    }
  }
}
