package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for PatternLockView's PatternLockViewListener (com.andrognito.patternlockview.listener), which
 * Maven Central does not serve. Keeps the one-letter names the app implements: b() = onStarted,
 * b(List) = onProgress, a(List) = onComplete, a() = onCleared.
 */
public interface PatternLockViewListener {

    /** onStarted: a pattern has begun on its first dot. */
    void b();

    /** onProgress(progressPattern): a dot has been added. */
    void b(List<PatternLockView.Dot> progressPattern);

    /** onComplete(pattern): the finger has been lifted. */
    void a(List<PatternLockView.Dot> pattern);

    /** onCleared: the pattern has been cleared. */
    void a();
}
