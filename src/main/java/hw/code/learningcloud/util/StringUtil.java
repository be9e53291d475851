/*
 * Static text helpers for HTML and styled strings: delHTMLTag and delPTag strip markup with
 * regular expressions, returnImageUrlsFromHtml collects img src values, and the setTextColor
 * methods build SpannableStringBuilder values coloured with ForegroundColorSpan. Patterns are
 * compiled on each call and no method keeps state.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import hw.code.learningcloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 去除html tag
 */
public class StringUtil {

    //定义script的正则表达式
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    //定义style的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    //定义HTML标签的正则表达式
    private static final String REGEX_HTML = "<[^>]+>";
    //定义空格回车换行符
    private static final String   REGEX_SPACE      = "\\s*|\t|\r|\n";
    /**
     * Matches opening and closing tags whose name begins with a or A, for example <a href="x"> and
     * </a>; the text between them is kept.
     */
    private static final String REGEX_DEL_P="</?[a|A][^>]*>";


    /**
     * Stages run in order: script and style blocks go first, together with their contents, because
     * the generic tag pass would otherwise leave their inner code as text; then all tags, then all
     * whitespace, then five entities are deleted outright rather than decoded. Example: "<p>a
     * &amp; b</p>" becomes "a &amp; b", then "a&amp;b", then "ab".
     */
    public static String delHTMLTag(String htmlStr) {



        // 过滤script标签
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        // 过滤style标签
        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");
        // 过滤html标签
        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");
        // 过滤空格回车标签
        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        // REGEX_SPACE can match the empty string, so this pass removes every whitespace character,
        // including the spaces between words.
        htmlStr = m_space.replaceAll("");
        htmlStr = htmlStr.replace("&nbsp;", "");
        htmlStr = htmlStr.replace("&quot;", "");
        htmlStr = htmlStr.replace("&amp;", "");
        htmlStr = htmlStr.replace("&lt;", "");
        htmlStr = htmlStr.replace("&gt;", "");
        // 返回文本字符串
        return htmlStr.trim();
    }


    //去除a标签
    public static String delPTag(String htmlText) {
        Pattern p_script = Pattern.compile(REGEX_DEL_P, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlText);
        htmlText = m_script.replaceAll("");
        // 返回文本字符串
        return htmlText.trim();
    }


    /**
     * Scans every img tag and collects its src value; group 1 is the optional quote and group 2
     * the address, whose extension list ends in a bare word boundary so addresses without a listed
     * extension still match. For <img src="a/b.png"> the result holds "a/b.png". Returns null, not
     * an empty array, when no image is found, so callers must check for null.
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List imgSrcList = new ArrayList();

        Pattern p_image;
        Matcher m_image;
        String   IMGURL_REG   = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        String regEx_img = IMGURL_REG ;

        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(html);
        //取所有图片
         while    (m_image.find    ())   {
             //取图片地址
              String quote=m_image. group  (1);
              // Quoted values are used exactly as captured; unquoted ones go through split and
              // only the first piece is kept.
              String   src=(quote==null||quote. trim ().length()==0)?m_image. group (2). split  ("//s+")[ 0 ]:m_image. group (2);
              imgSrcList.add    (src);
           }

       if (imgSrcList==null||imgSrcList.size()==0){
           Log.e("imageSrcList","no img links");
           return null;
        }else{
           return (String[]) imgSrcList.toArray(new String[imgSrcList.size()]);

       }

    }

    /**
     * 分段设置文本
     */
    public static  SpannableStringBuilder setTextColor(Context context, int total, int answerCount) {

        String content = String.format(context.getString(R.string.TotalAnswered), total, answerCount);
        SpannableStringBuilder style=new SpannableStringBuilder(content);
        String b="\u2460"+total;
        String c="\u2461"+answerCount;
        // Debug output only; it does not change the returned text.
        System.out.println("b的位置 = ="+content.indexOf(c));
        System.out.println(b.length()+"==="+c.length());
        //设置文本颜色
        ForegroundColorSpan fbcsD = new ForegroundColorSpan(Color.parseColor("#ee5162"));
        ForegroundColorSpan fbcsF = new ForegroundColorSpan(Color.parseColor("#ee5162"));
        style.setSpan(fbcsD,content.indexOf(b),content.indexOf(b)+b.length(),Spanned.SPAN_COMPOSING);
        style.setSpan(fbcsF,content.indexOf(c),content.indexOf(c)+c.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.delete(content.indexOf("\u2461"),content.indexOf("\u2461")+"\u2461".length());
        style.delete(content.indexOf("\u2460"),content.indexOf("\u2460")+"\u2460".length());
        return style;
    }
    /**
     * 分段设置文本
     */

    public static  SpannableStringBuilder setTextColor3(String content,String content2,String color) {
        //颜色改变的效果
        SpannableStringBuilder style = new SpannableStringBuilder(content+content2);
        // Color.parseColor throws IllegalArgumentException for an unknown colour string. The
        // second part gets the given colour and the first is set to black; for example ("Score: ",
        // "90", "#ff0000") shows "Score: " in black and "90" in red.
        ForegroundColorSpan fbcsF = new ForegroundColorSpan(Color.parseColor(color));
        ForegroundColorSpan fbcsD = new ForegroundColorSpan(Color.parseColor("#000000"));
        style.setSpan(fbcsF, content.length(), style.length(), Spanned.SPAN_COMPOSING);
        style.setSpan(fbcsD, 0, content.length(), Spanned.SPAN_COMPOSING);
        return style;
    }

    public static  SpannableStringBuilder setTextColor4(String content,String content2,String color) {
        //颜色改变的效果
        SpannableStringBuilder style = new SpannableStringBuilder(content+content2);
        ForegroundColorSpan fbcsF = new ForegroundColorSpan(Color.parseColor(color));

        // Unlike setTextColor3, the first part keeps the view's own colour; only content2 is
        // coloured.
        style.setSpan(fbcsF, content.length(), style.length(), Spanned.SPAN_COMPOSING);

        return style;
    }

}
