package com.notice.bar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the NoticeBar library (no registry serves it): a message bar put at the top of a
 * view group of an activity, in its style's background colour, that goes away after its duration
 * (Integer.MAX_VALUE: when clearAll is called). The message view has the id android.R.id.message.
 */
public class NoticeBar {

    private static final List<NoticeBar> shown = new ArrayList<>();

    private final Activity activity;
    private final TextView view;
    private int duration;
    private int viewGroupId = android.R.id.content;

    /** How a bar looks and how long it stays. */
    public static class Style {
        final int duration;
        final int backgroundColorRes;

        /**
         * @param duration           milliseconds shown
         * @param backgroundColorRes colour resource of the bar
         */
        public Style(int duration, int backgroundColorRes) {
            this.duration = duration;
            this.backgroundColorRes = backgroundColorRes;
        }
    }

    private NoticeBar(Activity activity, CharSequence message, Style style) {
        this.activity = activity;
        this.duration = style.duration;
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        view = new TextView(activity);
        view.setId(android.R.id.message);
        view.setText(message);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(ContextCompat.getColor(activity, style.backgroundColorRes));
    }

    public static NoticeBar make(Activity activity, CharSequence message, Style style) {
        return new NoticeBar(activity, message, style);
    }

    /** Milliseconds shown; Integer.MAX_VALUE keeps the bar until clearAll. */
    public NoticeBar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /** The id of the view group that shows the bar; the activity's content when none has it. */
    public NoticeBar setViewGroupId(int viewGroupId) {
        this.viewGroupId = viewGroupId;
        return this;
    }

    public View getView() {
        return view;
    }

    /** Shows the bar in place of any other bar in the same view group. */
    public void show() {
        View found = activity.findViewById(viewGroupId);
        ViewGroup parent = found instanceof ViewGroup ? (ViewGroup) found : (ViewGroup) activity.findViewById(android.R.id.content);
        for (NoticeBar bar : new ArrayList<>(shown)) {
            if (bar.view.getParent() == parent) {
                bar.hide();
            }
        }
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shown.add(this);
        if (duration != Integer.MAX_VALUE) {
            view.postDelayed(this::hide, duration);
        }
    }

    public void hide() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        shown.remove(this);
    }

    /** Hides every bar shown. */
    public static void clearAll() {
        for (NoticeBar bar : new ArrayList<>(shown)) {
            bar.hide();
        }
    }
}
