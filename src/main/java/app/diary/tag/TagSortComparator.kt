/*
 * Orders tags by a sort key built from each name's pinyin. The pinyin of every converted element
 * is joined in order. The raw name is used instead when that join is empty or conversion throws,
 * and a thrown exception is reported. Keys are compared with compareValues, which gives
 * case-sensitive string order.
 */
package app.diary.tag

import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import app.tag.DiaryTag
import app.pinyin.PinyinConverter
import java.util.Comparator

class TagSortComparator : Comparator<DiaryTag> {
    override fun compare(o1: DiaryTag, o2: DiaryTag): Int {
        val s1 = try {
            val catalogPinyinList = PinyinConverter.getInstance().convert(o1.name)
            val sb = StringBuffer()
            for (cat in catalogPinyinList) {
                sb.append(cat.pinyin)
            }
            if (sb.length > 0) sb.toString() else o1.name
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            o1.name
        }
        val s2 = try {
            val catalogPinyinList = PinyinConverter.getInstance().convert(o2.name)
            val sb = StringBuffer()
            for (cat in catalogPinyinList) {
                sb.append(cat.pinyin)
            }
            if (sb.length > 0) sb.toString() else o2.name
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            o2.name
        }
        return compareValues(s1, s2)
    }
}
