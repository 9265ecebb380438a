/*
 * Home tab function tiles. all() pairs the string at each index of NAMES with the drawable at the
 * same index of ICONS, giving eight tiles in array order.
 */
package c.plus.plan.audio.ui.entity;

import c.plus.plan.audio.R;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A function tile of the Home tab.
 */
public class MainFun {

    /**
     * NAMES and ICONS must keep the same length and order, because all() walks NAMES and reads
     * ICONS with the same index.
     */
    private static final int[] NAMES = {R.string.main_fun1, R.string.main_fun2, R.string.main_fun3,
            R.string.main_fun4, R.string.main_fun5, R.string.main_fun6, R.string.main_fun7, R.string.main_fun8};
    private static final int[] ICONS = {R.drawable.ic_main_fun1, R.drawable.ic_main_fun2, R.drawable.ic_main_fun3,
            R.drawable.ic_main_fun4, R.drawable.ic_main_fun5, R.drawable.ic_main_fun6, R.drawable.ic_main_fun7,
            R.drawable.ic_main_fun8};

    private final String name;
    private final int icon;

    public MainFun(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public static List<MainFun> all() {
        List<MainFun> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            // The text is resolved each time all() runs, so names follow the language current at
            // that call.
            list.add(new MainFun(StringUtils.getString(NAMES[i]), ICONS[i]));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
