/*
 * Describes one layout module of a skin: a name, a visibility flag, a data string, an integer
 * position, a width and height held as strings, and a list of child modules of the same type. The
 * child list makes modules a tree of any depth. toString prints every field except Children.
 */
package hw.code.learningcloud.sso.model;

import java.util.List;

public class Modules {

    private String Name;
    private boolean Show;
    private String Data;
    private int X;
    private int Y;
    /**
     * Width and height are strings while X and Y are ints; nothing here converts between them.
     */
    private String W;
    private String H;
    /**
     * Null until set, so code that walks the tree must handle both a null and an empty child list.
     */
    private List<Modules> Children;

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setShow(boolean Show) {
        this.Show = Show;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setX(int X) {
        this.X = X;
    }

    public void setY(int Y) {
        this.Y = Y;
    }

    public void setW(String W) {
        this.W = W;
    }

    public void setH(String H) {
        this.H = H;
    }

    public void setChildren(List<Modules> Children) {
        this.Children = Children;
    }

    public String getName() {
        return Name;
    }

    public boolean getShow() {
        return Show;
    }

    public String getData() {
        return Data;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public String getW() {
        return W;
    }

    public String getH() {
        return H;
    }

    public List<Modules> getChildren() {
        return Children;
    }

    @Override
    public String toString() {
        return "Modules{" +
                "Name='" + Name + '\'' +
                ", Show=" + Show +
                ", Data='" + Data + '\'' +
                ", X=" + X +
                ", Y=" + Y +
                ", W='" + W + '\'' +
                ", H='" + H + '\'' +
                '}';
    }
}
