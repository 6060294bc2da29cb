/*
 * Static regex helpers that clean post and reading text by deleting or masking characters, test
 * strings for a digit or phone-number shape, and pull values such as a redirect URL, a form action
 * or an image name out of page text. The clean-up methods return trimmed results. The extraction
 * methods match the whole input with greedy leading wildcards, so when a marker occurs several
 * times the last usable occurrence wins. The methods keep no state, and patterns are compiled anew
 * on every call.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式相关工具
 */
public class RegExUtil {

    /****************************************阅读******************************************/

    /**
     * 过滤阅读界面中的表情标记
     * @param content 原文章内容
     * @return 去掉表情后文章内容
     */
    public static String filterGif(String content) {
        // Null input, as judged by NullUtil.isNull, returns null; otherwise each bracketed marker
        // that begins with the tag named in the pattern is deleted, then the text is trimmed.
        if (NullUtil.isNull(content)) return null;
        String input = "\\[" + "\\s*mobcent_phiz[^]]+" + "\\s*\\]";
        Pattern p = Pattern.compile(input);
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content.trim();
    }

    /**
     * 将"管理笔趣阁"中的字符替换为*
     * @param content 原文章内容
     * @return 替换后文章内容
     */
    public static String filterManager(String content){
        if (NullUtil.isNull(content)) return null;
        // The square brackets make this a character class, not a phrase: whitespace, '*' and each
        // listed character are replaced one at a time, so a run of four such characters turns into
        // four asterisks and whitespace also becomes '*'.
        String input = "[" + "\\s*管理笔趣阁" + "\\s*]";
        Pattern p = Pattern.compile(input);
        Matcher m = p.matcher(content);
        content = m.replaceAll("*");
        return content.trim();
    }

    /**
     * 过滤某一特殊字符
     * @param content 原字符串
     * @param special 要过滤的字符
     * @return 过滤后的字符串
     */
    public static String filterOneSpecial(String content,String special) {
        if (NullUtil.isNull(content)) return null;
        // special is placed unquoted inside a character class, so each of its characters, together
        // with whitespace and '*', is deleted wherever it appears; a range such as "a-z" in
        // special deletes every character of that range.
        String input = "[" + "\\s*"+special + "\\s*]";
        Pattern p = Pattern.compile(input);
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content.trim();
    }

    /**
     * 过滤多种特殊字符
     * @param content 原字符串
     * @return 过滤后的字符串
     */
    public static String filterSpecialStr(String content) {

        // The class lists ASCII and full-width punctuation plus CR and LF; spaces and tabs are not
        // in it, so "a, b!" becomes "a b".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\n\r]"; //要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        // Unlike the other filters, input that NullUtil.isNull rejects gives an empty string, not
        // null.
        if (!NullUtil.isNull(content)) {
            Matcher m = p.matcher(content);
            content = m.replaceAll("").trim();
            return content;
        }
        return "";
    }

    /**
     * 过滤发帖中一些特殊字符
     * @param content 原文章内容
     * @return 过滤后的字符串
     */
    public static String filterPostText(String content) {
        // content must not be null, since replaceAll is called on it directly; this set leaves
        // '!', '@', '%', '=', ',' and '.' in place, so ordinary punctuation in a post survives.
        content = content.replaceAll("[`~#$^&*|{}\\[\\]<>/?~#￥&*（）——+|{}【】\n\r]", "");
        return content.trim();
    }

    /**
     * 过滤文本中的制表符和换行符
     * @param content 原文本内容
     * @return 将这些字符替换为""后的文本内容
     */
    public static String filterSpaceText(String content){
        if (NullUtil.isNull(content)){
            return "";
        }
        // Only tab, LF and CR are removed; spaces between words stay, and trim then strips any
        // leading or trailing spaces.
        String input = "[\t" + "\n"+"\r"+ "]";
        Pattern p = Pattern.compile(input);
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content.trim();
    }
    /**
     * 判断是否为整数
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static Boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        // matches() requires the whole string to be ASCII digits: "007" gives true, while "",
        // "-5", "1.0" and " 5" give false.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * 整串匹配 [..] 形式的内容，并把各个分组写入日志
     * @param content 输入的整串
     * @return 空列表
     */
    public static ArrayList<String> getGroups(String content){
        ArrayList<String> list=new ArrayList<String>();
        // Group 1 holds the text between the outer brackets; because matches() tests the whole
        // input, "[a]" logs "a" while "x[a]" logs nothing.
        String input = "\\[(" + "\\s*[^]]+" + "\\s*)\\]";
        Pattern p = Pattern.compile(input);
        Matcher matcher = p.matcher(content);
        if(matcher.matches()){
            int count=matcher.groupCount();
            for(int i=1;i<=count;i++){
                MLog.d("filterGif () group "+i+" ="+matcher.group(i));
            }
        }
        return list;
    }

    /**
     * 取得location.replace跳转的地址及其参数
     *
     * @param content 页面内容
     * @return 说明串，其后为地址和参数串
     */
    public static ArrayList<String> getParames(String content) {
        ArrayList<String> list=new ArrayList<String>();
        // The two characters after "location.replace" are skipped, for example an opening
        // parenthesis and quote; group 1 runs from "http" to just before the first '?', and group
        // 2 from after that '?' to the next double quote. The greedy leading [\s\S]* backtracks
        // from the end, so the last matching redirect in the page is used.
        String input = "[\\s\\S]*location\\.replace.{2}(http[^\\?]*)\\?([^\"]*)[\\s\\S]*";
        Pattern p = Pattern.compile(input);
        Matcher matcher = p.matcher(content);
        // This label is always element 0, so callers find the URL at index 1 and the parameter
        // string at index 2, and only when the page matched.
        list.add("group(2)内容为以&连接的参数串");
        if(matcher.matches()){
            int count=matcher.groupCount();
            for(int i=1;i<=count;i++){
                MLog.d("getParames () group "+i+" ="+matcher.group(i));
                list.add(matcher.group(i));
            }
        }
        return list;
    }

    /**
     * 从Portal界面取得action值
     * @param content 页面内容
     * @return action值
     */
    public static ArrayList<String> getAction(String content) {
        ArrayList<String> list=new ArrayList<String>();
        // The value starts two characters after an "action" that follows "portalForm" and ends
        // before the next ';'; the greedy wildcards take the last such "action" in the page, and
        // no match gives an empty list.
        Pattern p = Pattern.compile("[\\s\\S]*portalForm[\\s\\S]*action.{2}([^;]*)[\\s\\S]*");
        Matcher matcher = p.matcher(content);
        if(matcher.matches()){
            int count=matcher.groupCount();
            for(int i=1;i<=count;i++){
                MLog.d("getAction () group "+i+" ="+matcher.group(i));
                list.add(matcher.group(i));
            }
        }
        return list;
    }

    /**
     * 取得s的值
     * @param content 原字符串
     * @return 最后一个"s="之后的内容
     */
    public static String getS(String content){
        String s="";
        // Greedy matching picks the last "s=" anywhere, even inside a longer key: "a=1&s=2&has=x"
        // yields "x". No match leaves the empty string.
        String input="[\\s\\S]*s=([\\s\\S]*)";
        Pattern p = Pattern.compile(input);
        Matcher matcher = p.matcher(content);
        if(matcher.matches()){
            int count=matcher.groupCount();
            for(int i=1;i<=count;i++){
                L.d("getAction () group "+i+" ="+matcher.group(i));
            }
            s=matcher.group(1);
        }
        return s;
    }

    /**
     * 取得"="之后的jpg地址
     * @param content 原字符串
     * @return "全部"，其后为匹配到的地址
     */
    public static ArrayList<String> getZMUrl(String content) {
        ArrayList<String> list=new ArrayList<String>();
        // Group 1 is a run without dots ending in ".jpg" right after an '='; the greedy prefix
        // picks the last '=' that allows this, so "a=b.png&c=d.jpg" yields "d.jpg" while
        // "c=d.e.jpg" yields nothing.
        Pattern p = Pattern.compile("[\\s\\S]*=([^\\.]*\\.jpg)[\\s\\S]*");
        Matcher matcher = p.matcher(content);
        // The label is always element 0; the image name, when found, is element 1.
        list.add("全部");
        if(matcher.matches()){
            int count=matcher.groupCount();
            for(int i=1;i<=count;i++){
                MLog.d("getParames () group "+i+" ="+matcher.group(i));
                list.add(matcher.group(i));
            }
        }
        return list;
    }


    /****************************************数字******************************************/

    /**
     * 判断是否为数字串，末尾可带一个非数字字符
     * @param str 传入的字符串
     * @return 符合返回true, 否则返回false
     */
    public static boolean isPhoneNumber(String str, boolean bGuDingPhone) {
        // Only digits, optionally followed by one non-digit: "123" and "123#" pass, "12a3" and ""
        // fail, and a null str throws from matcher().
        Pattern p = Pattern.compile("^\\d+\\D?$");
        return p.matcher(str).matches();
    }
    /**
     * 判断是否是电话号码
     * @param str 传入的字符串
     * @return 电话号码返回true, 否则返回false
     */
    public static boolean isPhoneNumber(String str) {
        if (NullUtil.isNull(str)){
            return false;
        }
        // After trimming, the string must be exactly 11 digits starting with 1; a 10-digit string
        // or one with a leading '+' fails.
        Pattern p = Pattern.compile("1[0-9]{10}");
        return p.matcher(str.trim()).matches();
    }

}
