/*
 * Keeps the app's password and security-question state in two places: a SharedPreferences copy
 * through SPUtils, and two copies of each on external storage at paths from StorageHelper2.
 * Writers hash the secret with MD5.md5WithSalt, write the same two-line text to both files, then
 * write preferences. Each file line ends in a marker (#RWEN#, #RWEN_T#, #RWEN_I#, #RWEN_A#) that
 * readers test for and strip. Most readers parse the files and use preferences only when neither
 * path can be had, but getPasswordType and hasPassword check preferences first. checkPassword also
 * repairs the files, either rebuilding them from preferences or copying the matching file over the
 * other.
 */
package com.belvoria.rwenie.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.encryption.EncrypManager;

import java.util.List;

public class ProtectHelper {
    // 保存密码
    public static void savePassword(Context context, String password, boolean isNumberPassword) {
        // Only the salted hash is stored, never the raw text; checkPassword hashes its input the
        // same way and compares the strings.
        String md5 = MD5.md5WithSalt(password);
        // 在外存上工作
        String file1 = StorageHelper2.getPasswordFilePath(0);
        String file2 = StorageHelper2.getPasswordFilePath(1);
        // A null path means the storage root or its directory couldn't be obtained, so that copy
        // is skipped and preferences alone keep the data.
        if (file1 != null) {
            // Builds two lines, e.g. a numeric password with hash h gives "h#RWEN#" then
            // "0#RWEN_T#"; "#RWEN" + "#" forms the #RWEN# marker that checkPassword and
            // hasPasswordFile look for.
            String content = md5 + "#RWEN" + "#\n" + (isNumberPassword ? 0 : 1) + "#RWEN_T#";
            FileHelper.writeTextFile(file1, content);
        }
        if (file2 != null) {
            String content = md5 + "#RWEN" + "#\n" + (isNumberPassword ? 0 : 1) + "#RWEN_T#";
            FileHelper.writeTextFile(file2, content);
        }
        // Preferences are written last and on every call, so they hold the hash even when no file
        // could be written.
        SPUtils.getInstance(context).putString2("pa222", md5);
        SPUtils.getInstance(context).putInt2("pa222_type", isNumberPassword ? 0 : 1);

    }

    // check if the answer to the question is correct
    public static boolean verifyQuestionAnswer(Context context, String question) {
        // Only the second line, the answer, is compared; the question index isn't checked.
        // Preferences are used only when both paths are null, so if a path exists and neither file
        // matches, the result is false even when preferences would match.
        String questionMd5 = MD5.md5WithSalt(question);
        String file1 = StorageHelper2.getQuestionFilePath(0);
        String file2 = StorageHelper2.getQuestionFilePath(1);
        if (file1 == null && file2 == null) {
            return questionMd5.equals(
                    SPUtils.getInstance(context).getString("pa222_ques_answer"));
        }
        List<String> lines1 = FileHelper.readLines(file1);
        List<String> lines2 = FileHelper.readLines(file2);
        // e.g. a second line "h#RWEN_A#" is stripped to "h" and compared with the input's hash.
        if (lines1.size() > 1 && lines1.get(1).contains("#RWEN_A#")) {
            if (questionMd5.equals(lines1.get(1).replace("#RWEN_A#", ""))) {
                return true;
            }
        }
        if (lines2.size() > 1 && lines2.get(1).contains("#RWEN_A#")) {
            if (questionMd5.equals(lines2.get(1).replace("#RWEN_A#", ""))) {
                return true;
            }
        }
        return false;
    }

    // 获取密码的类型
    // 0 数字密码
    // 1 字母+数字密码
    public static int getPasswordType(Context context) {
        String file1 = StorageHelper2.getPasswordFilePath(0);
        String file2 = StorageHelper2.getPasswordFilePath(1);

        // With no paths at all the default is 0, a numeric password.
        if (file1 == null && file2 == null) {
            // 两个都获取不到,说明外储存没有权限,又或是用户手动删除了文件等特殊情况
            return SPUtils.getInstance(context).getInt("pa222_type", 0);
        }

        // Preferences win when they hold a type; the files are parsed only when the key is missing
        // or was reset to -1 by clearPassword.
        int type = SPUtils.getInstance(context).getInt("pa222_type", -1);
        if (type != -1) {
            // 读取到了数据
            return type;
        }

        List<String> lines1 = FileHelper.readLines(StorageHelper2.getPasswordFilePath(0));
        List<String> lines2 = FileHelper.readLines(StorageHelper2.getPasswordFilePath(1));

        // e.g. a second line "1#RWEN_T#" strips to "1" and returns 1; any other leftover text
        // falls through to the second file and finally to 0.
        if (lines1.size() > 1 && lines1.get(1).contains("#RWEN_T#")) {
            String str = lines1.get(1).replace("#RWEN_T#", "");
            if (str.equals("0")) {
                return 0;
            } else if (str.equals("1")) {
                return 1;
            }
        }
        if (lines2.size() > 1 && lines2.get(1).contains("#RWEN_T#")) {
            String str = lines2.get(1).replace("#RWEN_T#", "");
            if (str.equals("0")) {
                return 0;
            } else if (str.equals("1")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The context isn't used; the answer comes only from EncrypManager's count.
     */
    public static boolean hasEncryptedFiles(Context context) {
        // 有被加密的文件返回true,否则false
        return EncrypManager.countAllEncrypted() > 0;
    }

    // 是否存在密码文件，此方法有IO调用
    public static boolean hasPasswordFile(Context context) {
        String file1 = StorageHelper2.getPasswordFilePath(0);
        String file2 = StorageHelper2.getPasswordFilePath(1);
        if (file1 == null && file2 == null) {
            // 两个都获取不到,说明外储存没有权限,又或是用户手动删除了文件等特殊情况
            return false;
        }
        List<String> lines1 = FileHelper.readLines(file1);
        List<String> lines2 = FileHelper.readLines(file2);

        // Only the first line is tested, and only for the #RWEN# marker; the hash text itself
        // isn't checked.
        if (!lines1.isEmpty() && lines1.get(0).contains("#RWEN#")) {
            // lines1符合条件
            return true;
        } else if (!lines2.isEmpty() && lines2.get(0).contains("#RWEN#")) {
            // lines2符合条件
            return true;
        }
        return false;
    }

    public static boolean hasPassword(Context context) {
        // Reads preferences only, with no IO; a missing key reads as "" and so counts as no
        // password, as does the "" left by clearPassword.
        return !SPUtils.getInstance(context).getString("pa222").equals("");
    }

    // 是否含安全问题
    public static boolean hasSecurityQuestion(Context context) {
        String file1 = StorageHelper2.getQuestionFilePath(0);
        String file2 = StorageHelper2.getQuestionFilePath(1);
        if (file1 == null && file2 == null) {
            // 两个都获取不到,直接用默认
            return !SPUtils.getInstance(context).getString("pa222_ques_answer").equals("");
        }
        List<String> lines1 = FileHelper.readLines(file1);
        List<String> lines2 = FileHelper.readLines(file2);
        // A file counts only when it has at least two lines carrying both the index and the answer
        // markers.
        if (lines1.size() > 1 && lines1.get(0).contains("#RWEN_I#")
                && lines1.get(1).contains("#RWEN_A#")) {
            // lines1符合条件
            return true;
        } else if (lines2.size() > 1 && lines2.get(0).contains("#RWEN_I#")
                && lines2.get(1).contains("#RWEN_A#")) {
            // lines2符合条件
            return true;
        }
        return false;
    }

    // 同步本地密码和question的文件
    public static void syncProtectFiles(Context context) {
        // 当文件读取失效重建文件时,使用这个函数,记得判断当前已经有密码了!!
        String password = SPUtils.getInstance(context).getString("pa222");
        // The preference value is already the salted hash saved by savePassword, so it is written
        // unchanged in the same two-line layout; with no stored password the first line holds just
        // the marker.
        String file1 = StorageHelper2.getPasswordFilePath(0);
        String file2 = StorageHelper2.getPasswordFilePath(1);
        if (file1 != null) {
            String content = password + "#RWEN" + "#\n" +
                    SPUtils.getInstance(context).getInt("pa222_type",0) + "#RWEN_T#";
            FileHelper.writeTextFile(file1, content);
        }
        if (file2 != null) {
            String content = password + "#RWEN" + "#\n" +
                    SPUtils.getInstance(context).getInt("pa222_type",0) + "#RWEN_T#";
            FileHelper.writeTextFile(file2, content);
        }
        // 保存question
        String file3 = StorageHelper2.getQuestionFilePath(0);
        String file4 = StorageHelper2.getQuestionFilePath(1);
        if (file3 != null) {
            // Uses the getter defaults when no question is stored, giving "-1#RWEN_I#" and a
            // second line of only "#RWEN_A#".
            String content = SPUtils.getInstance(context).getInt("pa222_ques_index") + "#RWEN_I#\n" +
                    SPUtils.getInstance(context).getString("pa222_ques_answer") + "#RWEN_A#";
            FileHelper.writeTextFile(file3, content);
        }
        if (file4 != null) {
            String content = SPUtils.getInstance(context).getInt("pa222_ques_index") + "#RWEN_I#\n" +
                    SPUtils.getInstance(context).getString("pa222_ques_answer") + "#RWEN_A#";
            FileHelper.writeTextFile(file4, content);
        }
    }

    public static int getQuestionIndex(Context context) {
        String file1 = StorageHelper2.getQuestionFilePath(0);
        String file2 = StorageHelper2.getQuestionFilePath(1);
        if (file1 == null && file2 == null) {
            // 两个都获取不到,直接用默认
            return SPUtils.getInstance(context).getInt("pa222_ques_index");
        }
        List<String> lines1 = FileHelper.readLines(file1);
        List<String> lines2 = FileHelper.readLines(file2);
        // Integer.parseInt throws NumberFormatException if the text before #RWEN_I# isn't an
        // integer; a file with fewer than two lines is skipped.
        if (lines1.size() > 1 && lines1.get(0).contains("#RWEN_I#")) {
            // lines1符合条件
            return Integer.parseInt(lines1.get(0).replace("#RWEN_I#",""));
        } else if (lines2.size() > 1 && lines2.get(0).contains("#RWEN_I#")) {
            // lines2符合条件
            return Integer.parseInt(lines2.get(0).replace("#RWEN_I#",""));
        }
        // 上面都没有则读取preference
        return SPUtils.getInstance(context).getInt("pa222_ques_index");
    }

    public static void saveQuestion(Context context, int questionIndex, String answer) {
        // Same layout and order as savePassword, e.g. index 2 with answer hash h gives "2#RWEN_I#"
        // then "h#RWEN_A#" in both files, then preferences.
        String answerMd5 = MD5.md5WithSalt(answer);
        // 在外存上工作
        String file1 = StorageHelper2.getQuestionFilePath(0);
        String file2 = StorageHelper2.getQuestionFilePath(1);
        if (file1 != null) {
            String content = questionIndex + "#RWEN_I#\n" + answerMd5 + "#RWEN_A#";
            FileHelper.writeTextFile(file1, content);
        }
        if (file2 != null) {
            String content = questionIndex + "#RWEN_I#\n" + answerMd5 + "#RWEN_A#";
            FileHelper.writeTextFile(file2, content);
        }
        // 保存preferences
        SPUtils.getInstance(context).putInt2("pa222_ques_index", questionIndex);
        SPUtils.getInstance(context).putString2("pa222_ques_answer", answerMd5);
    }

    /**
     * -1 equals getInt's default, so a cleared index reads the same as one never set.
     */
    public static void clearQuestion(Context context) {
        // 这里不清空文件，只清空preferences，需要删除文件的话使用deleteQuestionFiles方法
        SPUtils.getInstance(context).putInt2("pa222_ques_index", -1);
        SPUtils.getInstance(context).putString2("pa222_ques_answer", "");
    }

    // 只删除文件
    public static void deleteQuestionFiles() {
        // Computing each path also creates its directory through StorageHelper2.
        FileHelper.deleteFile(StorageHelper2.getQuestionFilePath(0));
        FileHelper.deleteFile(StorageHelper2.getQuestionFilePath(1));
    }

    // 校验密码的正确性 通过MD5算法进行判断
    public static boolean checkPassword(Context context, String password) {
        // With no paths, only preferences are compared. With a stored password, the input must
        // match preferences and then one of the files. With none in preferences, a match in either
        // file is enough.
        String inputPassword = MD5.md5WithSalt(password);
        // 在外存上工作
        String file1 = StorageHelper2.getPasswordFilePath(0);
        String file2 = StorageHelper2.getPasswordFilePath(1);

        if (file1 == null && file2 == null) {
            // 两个都获取不到,说明外储存没有权限,又或是用户手动删除了文件等特殊情况
            return inputPassword.equals(SPUtils.getInstance(context).getString("pa222"));
        } else {
            if (hasPassword(context)) {
                // 校验密码的正确性
                if (inputPassword.equals(SPUtils.getInstance(context).getString("pa222"))) {
                    // 通过了校验
                    List<String> lines1 = FileHelper.readLines(file1);
                    List<String> lines2 = FileHelper.readLines(file2);
                    // Both lists empty means neither file could be read; since preferences already
                    // matched, the files are rewritten from them and the input is accepted.
                    if (lines1.isEmpty() && lines2.isEmpty()) {
                        // 这种情况下说明文件读取失败
                        // 可以重建文件,因为前面已经校验了内部密码的正确性
                        syncProtectFiles(context);
                        return true;
                    }
                    // The copy runs on TaskService's pool, so this returns before the other file
                    // is overwritten; the paths are recomputed inside the task.
                    if (!lines1.isEmpty()
                            && lines1.get(0).contains("#RWEN#")
                            && inputPassword.equals(
                                    lines1.get(0).replace("#RWEN#", ""))) {
                        // file1存在并且通过了校验,用它覆盖file2
                        TaskService.getInstance()
                                .execute(() -> FileHelper.copyFile(
                                        StorageHelper2.getPasswordFilePath(0),
                                        StorageHelper2.getPasswordFilePath(1)));
                        return true;
                    }
                    if (!lines2.isEmpty()
                            && lines2.get(0).contains("#RWEN#")
                            && inputPassword.equals(
                                    lines2.get(0).replace("#RWEN#", ""))) {
                        // file2存在并且通过了校验,用它覆盖file1
                        TaskService.getInstance()
                                .execute(() -> FileHelper.copyFile(
                                        StorageHelper2.getPasswordFilePath(1),
                                        StorageHelper2.getPasswordFilePath(0)));
                        return true;
                    }
                    // 两个都没通过
                    // 这种情况是文件被篡改
                    DialogMaker.showVerificationErrorDialog(context, () -> {
                        clearPassword(context);
                        clearQuestion(context);
                        ActivityManager activityManager = (ActivityManager)
                                context.getSystemService(Context.ACTIVITY_SERVICE);
                        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                            task.finishAndRemoveTask();
                        }
                        return true;
                    }, () -> true);
                }
                // Also the result when the input doesn't match preferences; the files aren't read
                // in that case.
                return false;
            } else {
                // 当用户没有密码时，搜索储存的文件进行校验
                List<String> lines1 = FileHelper.readLines(file1);
                List<String> lines2 = FileHelper.readLines(file2);
                // Because clearPassword leaves the files, a password cleared from preferences
                // still verifies here until deletePasswordFiles removes them.
                if (!lines1.isEmpty()
                        && lines1.get(0).contains("#RWEN#")
                        && inputPassword.equals(
                                lines1.get(0).replace("#RWEN#", ""))) {
                    // file1存在并且通过了校验
                    return true;
                }
                // file2存在并且通过了校验
                return !lines2.isEmpty()
                        && lines2.get(0).contains("#RWEN#")
                        && inputPassword.equals(
                                lines2.get(0).replace("#RWEN#", ""));
            }
        }
    }

    public static void clearPassword(Context context) {
        // 这里不清空文件，只清空preferences，需要删除文件的话使用deletePasswordFiles方法
        SPUtils.getInstance(context).putString2("pa222", "");
        // A type of -1 makes getPasswordType fall back to reading the files.
        SPUtils.getInstance(context).putInt2("pa222_type", -1);
    }

    public static void deletePasswordFiles() {
        FileHelper.deleteFile(StorageHelper2.getPasswordFilePath(0));
        FileHelper.deleteFile(StorageHelper2.getPasswordFilePath(1));
    }


}
