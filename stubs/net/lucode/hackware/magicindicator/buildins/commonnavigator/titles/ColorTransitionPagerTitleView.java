package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator), which
 * Maven Central does not serve: a text title whose colour moves from the normal colour (grey) to the
 * selected colour (near black) as its page comes into view, and back as it leaves. Same one-letter names
 * as IPagerTitleView.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final int normalColor = Color.parseColor("#9E9E9E");
    private final int selectedColor = Color.parseColor("#212121");

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(normalColor);
    }

    /** onDeselected: the colour follows a/b(.., percent, ..) instead. */
    @Override
    public void a(int index, int totalCount) {
    }

    /** onSelected: the colour follows a/b(.., percent, ..) instead. */
    @Override
    public void b(int index, int totalCount) {
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
    }
}
