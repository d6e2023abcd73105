/*
 * Builds a dialog that lists one renderer's tracks as checkable rows, lets the user edit the
 * choice, and on OK applies it to the track selector. show2 must run first, because it fills the
 * shared fields (trackGroups, adaptiveGroups, isDisabled, override) that buildTrackViews, the row
 * click handler and the OK handler all read. A row click only edits override and isDisabled and
 * then redraws the check marks through updateCheckedState. The selector is written only by the OK
 * handler, so Cancel leaves it as it was. The static helpers build each row's label from a Format.
 */
package com.belvoria.rwenie.views.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;
import com.belvoria.rwenie.R;

import java.util.Arrays;
import java.util.Locale;

import org.horaapps.liz.ThemeHelper;

/**
 * 视频播放的时候，选择轨道信息：声道、字幕、显示的分辨率
 * internal helper class to select tracks from mappedTrackInfo
 */
public final class TrackSelectionHelper implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * fixedFactory is used whenever an override holds exactly one track, and randomFactory is
     * picked by setOverride only when its isEnabled argument is true.
     */
    public static final TrackSelection.Factory fixedFactory = new FixedTrackSelection.Factory();
    public static final TrackSelection.Factory randomFactory =  new RandomTrackSelection.Factory();
    // 构造方法必须传入的变量
    public final MappingTrackSelector trackSelector;
    /**
     * May be null, in which case show2 marks no group as adaptive, so every row is single choice
     * and each click replaces the override.
     */
    public final TrackSelection.Factory adaptiveFactory;
    public ThemeHelper themeHelper;
    // 显示弹窗时传入的变量
    public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;

    // 选择轨道后得到的数据
    public TrackGroupArray trackGroups;//轨道组别信息
    /**
     * Indexed by group; an adaptive group gets multiple-choice rows and lets clicks toggle tracks
     * inside the current override.
     */
    public boolean[] adaptiveGroups;//适应性组别
    public int rendererIndex;//render索引，视频或者音频等
    public boolean isDisabled; // 是否被禁用了
    /**
     * A null override means nothing was chosen, and the OK handler then calls
     * trackSelector.a(rendererIndex) instead of passing an override.
     */
    public MappingTrackSelector.SelectionOverride override;

    //ui
    public CheckedTextView[][] checkedTextViews;

    /**
     * 构造器传入的部分参数
     * @param trackSelector 调节轨道的选择器
     * @param adaptiveFactory 多个轨道时使用的自适应选择工厂
     * @param themeHelper 用于获取弹窗主题
     */
    public TrackSelectionHelper(MappingTrackSelector trackSelector, TrackSelection.Factory adaptiveFactory, ThemeHelper themeHelper) {
        this.trackSelector = trackSelector;
        this.adaptiveFactory = adaptiveFactory;
        this.themeHelper = themeHelper;
    }


    /**
     * 用此方法来显示数据
     * @param activity,用于最上面的dialog所在的活动窗口
     * @param title，显示提示信息，选择轨道等
     * @param mappedTrackInfo，轨道映射信息
     * @param rendererIndex，渲染器索引
     */

    public void show2(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        // 处理参数
        // 将参数传递到全局变量
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        // trackGroups must be set before buildTrackViews runs, because it sizes both
        // adaptiveGroups and the row array.
        trackGroups = mappedTrackInfo.b(rendererIndex);
        // 处理其他数据
        adaptiveGroups = new boolean[trackGroups.a];
        for (int i = 0; i < trackGroups.a; i++) {
            // A group is adaptive only if an adaptive factory exists, mappedTrackInfo.a(...) is
            // nonzero for it, and its a value, which also sizes its row array, is above 1.
            adaptiveGroups[i] = adaptiveFactory != null
                    && mappedTrackInfo.a(rendererIndex, i, false) != 0
                    && trackGroups.a(i).a > 1;
        }
        // The dialog starts from the selector's current disabled flag and override, and edits
        // change only these fields until OK is pressed.
        isDisabled = trackSelector.b(rendererIndex);
        //返回SelectionOverride对象
        override = trackSelector.a(rendererIndex, trackGroups);
        //构造弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeHelper.f());
        // The view is inflated from the builder's context so the rows pick up the themed dialog
        // context; the null cancel listener means Cancel changes nothing.
        builder.setTitle(title)
                .setView(buildTrackViews(LayoutInflater.from(builder.getContext())))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    /**
     * 如果按了ok即执行，我们把弹窗显示的设置应用到轨道选择器
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The disabled flag is written first, then either the edited override or the call with no
        // override.
        trackSelector.a(rendererIndex, isDisabled);
        if (override != null) {
            trackSelector.a(rendererIndex, trackGroups, override);
        } else {
            trackSelector.a(rendererIndex);
        }
    }

    /**
     * 选择后重新设置下选择状态，isDisabled变量设为false
     */
    @Override
    public void onClick(View view) {
        // Any click re-enables the renderer; only unchecking the last track of an adaptive
        // override sets the flag back to true below.
        isDisabled = false;
        Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
        int groupIndex = tag.first;
        int trackIndex = tag.second;
        // A fresh single-track override is made when the group is not adaptive, when there is no
        // override, or when override.b names another group; for example, an override in group 0
        // and a click in group 1 gives a fixed override on group 1, track trackIndex.
        if (!adaptiveGroups[groupIndex] || override == null || override.b != groupIndex) {
            // Replace override.
            override = new MappingTrackSelector.SelectionOverride(fixedFactory, groupIndex, trackIndex);
        } else {
            // Toggle existing track index.
            boolean isEnabled = ((CheckedTextView) view).isChecked();
            // isChecked is read before updateCheckedState runs, so it shows the state before this
            // click: checked means remove the track, unchecked means add it.
            int overrideLength = override.d;
            if (isEnabled) {
                // Removing the only track would leave an empty list, so the override is dropped
                // and the renderer is marked disabled.
                if (overrideLength == 1) {
                    //没有选择任何轨道，禁用该渲染器
                    override = null;
                    isDisabled = true;
                } else {//拷贝除该轨道外的其他数据
                    int[] overrideTracks = removeTrackFromOverride(override, trackIndex);
                    // With false, setOverride uses fixedFactory if one track remains and
                    // adaptiveFactory otherwise.
                    setOverride(groupIndex, overrideTracks, false);
                }
            } else {//取出原来的轨道信息，并追加当前轨道数据trackIndex
                int[] overrideTracks = appendTrackToOverride(override, trackIndex);
                setOverride(groupIndex, overrideTracks, false);
            }
        }
        updateCheckedState();//刷新选中状态
    }

    /**
     * The layout is inflated with no parent, and rows are then added to its R.id.root group.
     */
    @SuppressLint("InflateParams")
    public final View buildTrackViews(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = rootView.findViewById(R.id.root);

        // Rows are stored as [group][track], matching the Pair tags, so updateCheckedState can
        // find each row from the override's indices.
        checkedTextViews = new CheckedTextView[trackGroups.a][];
        //第一层，遍历不同轨道组
        for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
            TrackGroup trackGroup = trackGroups.a(groupIndex);
            boolean adaptive = adaptiveGroups[groupIndex];
            //该组别下轨道数
            checkedTextViews[groupIndex] = new CheckedTextView[trackGroup.a];
            //第二层，遍历组别下的轨道
            for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
                // A divider goes before the first row of each group, which visually separates the
                // groups.
                if (trackIndex == 0) {
                    View theDivider = inflater.inflate(R.layout.list_divider, root, false);
                    root.addView(theDivider);
                }
                // Adaptive groups use multiple-choice rows so several tracks can show as checked
                // at once.
                int trackViewLayoutId = adaptive ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId, root, false);
                trackView.setText(getTrackName(trackGroup.a(trackIndex)));
                // 支持级别为4的轨道才可以点击选择
                if (mappedTrackInfo.a(rendererIndex, groupIndex, trackIndex) == 4) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(this);//点击后更新轨道选择
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                checkedTextViews[groupIndex][trackIndex] = trackView;
                root.addView(trackView);
            }
        }
        // The first check marks reflect the override taken from the selector in show2.
        updateCheckedState();//设置选中状态的显示
        return rootView;
    }

    /**
     * 根据override刷新checkedTextViews的选中状态
     * 调用：构造弹窗视图以及点击后视图的刷新
     */
    public final void updateCheckedState() {
        for (int i = 0; i < checkedTextViews.length; i++) {
            for (int j = 0; j < checkedTextViews[i].length; j++) {
                // A row is checked only if an override exists, its b matches this group, and its
                // a(j) is true.
                checkedTextViews[i][j].setChecked(
                        override != null && override.b == i && override.a(j));
            }
        }
    }

    /**
     * 通过onClick方法改变轨道选择方式,
     * @param groupIndex 组别
     * @param overrideTracks 附加的轨道信息
     * @param isEnabled 为true时多个轨道使用随机选择
     */
    public final void setOverride(int groupIndex, int[] overrideTracks, boolean isEnabled) {
        // For example, two tracks with isEnabled false use adaptiveFactory, while a single track
        // always uses fixedFactory.
        TrackSelection.Factory factory = overrideTracks.length == 1 ? fixedFactory
                : (isEnabled ? randomFactory : adaptiveFactory);//只有一个轨道就固定选择，否则按参数选择随机或自适应
        override = new MappingTrackSelector.SelectionOverride(factory, groupIndex, overrideTracks);
    }

    public static int[] appendTrackToOverride(MappingTrackSelector.SelectionOverride override, int trackIndex) {
        int[] tracks = override.c;
        // The copy grows by one and the new index goes last, so tracks keep click order: [0,2]
        // plus 1 gives [0,2,1].
        tracks = Arrays.copyOf(tracks, tracks.length + 1);//扩展，复制原来的数据
        tracks[tracks.length - 1] = trackIndex;//覆盖赋值
        return tracks;
    }

    public static int[] removeTrackFromOverride(
            MappingTrackSelector.SelectionOverride override, int trackIndex) {
        // Called only for a checked row, so trackIndex is in c and the result is exactly one
        // shorter; for example, [0,2,1] without 2 gives [0,1].
        int[] tracks = new int[override.d - 1];
        for (int i = 0, j = 0; i < tracks.length + 1; i++) {
            int overrideTrackIndex = override.c[i];
            if (overrideTrackIndex != trackIndex) {
                tracks[j++] = overrideTrackIndex;
            }
        }
        return tracks;
    }

    public static String getTrackName(Format format) {
        String trackName;
        //分辨率，比特率，id信息
        if (MimeTypes.i(format.h)) {
            // Uses resolution when MimeTypes.i holds, adds the channel label when MimeTypes.g
            // holds, and otherwise uses language; bitrate and id are appended in every case.
            trackName = joinLabels(joinLabels(getResolutionLabel(format),
                    getBitrateLabel(format)), getTrackIdLabel(format));
        } else if (MimeTypes.g(format.h)) {
            // 语言,通道信息，比特率信息，id信息
            trackName = joinLabels(joinLabels(joinLabels(getLanguageLabel(format), getChannelLabel(format)),
                    getBitrateLabel(format)), getTrackIdLabel(format));
        } else {// 语言信息，比特率信息， id信息
            trackName = joinLabels(joinLabels(getLanguageLabel(format),
                    getBitrateLabel(format)), getTrackIdLabel(format));
        }

        // Every label part may be empty, so a format with no known fields is shown as "unknown".
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    public static String getTrackIdLabel(Format format) {
        // No id gives an empty part, which joinLabels then skips.
        return format.c == null ? "" : "id:" + format.c;
    }

    public static String getResolutionLabel(Format format) {
        // Both dimensions are needed; for example, l=1920 and m=1080 give "1920x1080", and -1 in
        // either gives "".
        return format.l != -1 && format.m != -1
                ? format.l + "x" + format.m : "";
    }

    /**
     * 比特率，以Mbit显示，保留两位小数
     */
    public static String getBitrateLabel(Format format) {
        // Locale.US keeps a dot as the decimal mark; d=2500000 gives "2.50Mbit".
        return format.d == -1 ? "" : String.format(Locale.US, "%.2fMbit", format.d / 1000000f);
    }

    public static String getLanguageLabel(Format format) {
        // "und" is treated like a missing language and yields an empty part.
        return TextUtils.isEmpty(format.A) || "und".equals(format.A) ? "" : format.A;
    }

    public static String getChannelLabel(Format format) {
        // For example, t=2 and u=48000 give "2ch, 48000Hz"; -1 in either gives "".
        return format.t == -1 || format.u == -1 ? ""
                : format.t + "ch, " + format.u + "Hz";
    }

    /**
     * Empty parts drop out without stray commas: ("", "id:3") gives "id:3", and ("1920x1080",
     * "2.50Mbit") gives "1920x1080, 2.50Mbit".
     */
    public static String joinLabels(String first, String second) {
        String jointLabel = first;
        if (jointLabel.length() == 0) {
            jointLabel = second;
        } else if (second.length() != 0) {
            jointLabel += ", " + second;
        }
        return jointLabel;
    }

}
