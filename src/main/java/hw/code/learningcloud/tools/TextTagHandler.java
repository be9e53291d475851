/*
 * Html.TagHandler that turns ul/ol list items into plain text, with a tab-indented bullet or
 * number before each li.
 */
package hw.code.learningcloud.tools;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

public class TextTagHandler implements Html.TagHandler
{

    private int   m_index   = 0;
    private List<String> m_parents = new ArrayList<>();
    /**
     * handleTag runs once when an li opens and once when it closes, and the opening flag is not
     * read. Toggling first tells the two calls apart, so only the first call writes the prefix.
     */
    boolean first=true;
    String parent=null;
    /**
     * Running number for ol items, starting at 1. The third ol item gets "\n\t3. ".
     */
    int index=1;
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if(tag.equals("ul")){
            parent="ul";
        } else if(tag.equals("ol")){
            parent="ol";
        }
        if(tag.equals("li")){
            if(parent.equals("ul")){
                if(first){
                    output.append("\n\t•");
                    first= false;
                }else{
                    output.append("\n");
                    first = true;
                }
            }else{
                if(first){
                    output.append("\n\t" +index+". ");
                    first= false;
                    index++;
                }else{
                    first = true;
                }
            }


        }
    }
}
