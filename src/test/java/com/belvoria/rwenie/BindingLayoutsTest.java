package com.belvoria.rwenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every layout of the app inflates under the app theme: the 75 layouts of the binding mapper give their
 * *BindingImpl with all layout/binding tags taken up, and the plain layouts the code inflates directly
 * hold the ids their callers look up.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Plain layouts and the ids their callers (dialogs, adapters, fragments) find in them. */
    private static final String[] PLAIN_IDS = {
            "dialog_home_menu:ll_item_container", "item_home_menu_dialog:iv_icon,tv_text",
            "dialog_privacy_policy:tv_user_agreement,tv_privacy_policy",
            "view_encrypted_statistics:image_count,video_count,file_count",
            "view_set_question:ll_question,tv_question,et_answer,btn_more",
            "dialog_progress_exception:tv_success_count,tv_fail_count,sv_error_container,tv_error_text,tv_press_copy",
            "dialog_guide_home_1:text", "dialog_progress_rwen:text", "track_selection_dialog:root",
            "fragment_photo:subsampling_view,progressBar", "fragment_video:media_view,video_play_icon",
            "item_intrude:count,date,time,time_describe,pic,drawer,open,container,delete",
            "item_already_activated_device:img_select,machine_code,time",
            "view_already_buy_null:text_one", "view_already_buy_net_error:text_one,text_two",
            "view_already_buy_success:text_two,text_three,text_four",
            "view_icon_bottom_pager_title:title_img,title_text", "view_add_file:tv_tip",
            "view_timeline_header:timeline_container_header",
    };

    private AppCompatActivity activity;
    private ViewGroup parent;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        parent = new FrameLayout(activity);
    }

    @Test
    public void everyMapperLayoutGivesItsBindingImpl() {
        Map<String, Integer> tags = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys;
        assertEquals(75, DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size());
        assertEquals(75, tags.size());
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : tags.entrySet()) {
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), entry.getValue(), parent, false);
                assertNotNull(name, binding);
                binding.executePendingBindings();
                assertEquals(camel(name) + "BindingImpl", binding.getClass().getSimpleName());
                List<Object> left = new ArrayList<>();
                leftTags(binding.getRoot(), left);
                assertTrue(name + " keeps tags " + left, left.isEmpty());
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void plainLayoutsInflateWithTheIdsTheirCallersFind() {
        List<String> faults = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - 4);
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            if (DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.indexOfKey(id) >= 0) continue;
            try {
                LayoutInflater.from(activity).inflate(id, parent, false);
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
        for (String entry : PLAIN_IDS) {
            String name = entry.substring(0, entry.indexOf(':'));
            View root = LayoutInflater.from(activity).inflate(
                    activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), parent, false);
            for (String idName : entry.substring(name.length() + 1).split(",")) {
                int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
                if (id == 0 || root.findViewById(id) == null) faults.add(name + " lacks @id/" + idName);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void leftTags(View view, List<Object> left) {
        Object tag = view.getTag();
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            left.add(tag);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) leftTags(((ViewGroup) view).getChildAt(i), left);
        }
    }

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return out.toString();
    }
}
