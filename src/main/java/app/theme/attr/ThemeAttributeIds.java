package app.theme.attr;

/**
 * Each array is a fixed list of attribute resource ids; their order matters to whatever reads them
 * by index, so entries should not be reordered or removed.
 */
public final class ThemeAttributeIds {
    /**初始化自定义属性集值*/
    public final static int[] attrIdsFirst = {
            2130968833,
              2130969719,
              2130969721,
             2130969722
    };

    /** MoreItemView's attributes (aapt gives attributes type 0x01, so they are named, not numbered). */
    public final static int[] attrIdsSecond = {
            com.belritro.diary.journal.R.attr.mivShowBottomLine,
              com.belritro.diary.journal.R.attr.mivImageColor,
              com.belritro.diary.journal.R.attr.mivImage,
             com.belritro.diary.journal.R.attr.mivImageSize,
             com.belritro.diary.journal.R.attr.mivTextMargin,
             com.belritro.diary.journal.R.attr.mivText
    };

    public final static int[] attrIdsThird = {
            2130969584,
              2130969585,
              2130969586,
             2130969587,
             2130969588
    };

    public final static int[] attrIdsFourth = {
            2130969316,
              2130969317,
              2130969318,
             2130969319,
             2130969320
    };

    public final static int[] attrIdsFifth = {
            2130968902,
              2130969308,
              2130969309,
             2130969589,
             2130969590
    };


    /**
     * RoundLinearLayout and RoundFrameLayout read the same five corner attributes as
     * RoundRecyclerView, in the same order: 0 uniform, 1 bottom-left, 2 top-left, 3 bottom-right,
     * 4 top-right.
     */
    public final static int[] roundLinearLayout = attrIdsFifth;
    public final static int[] roundFrameLayout = attrIdsFifth;
}
