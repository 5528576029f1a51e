/*
 * Turns a plugin install status into the user's next step. The owning PluginUpdateChecker sets
 * pluginType and pluginStatus, and a message posted to this handler then does one of three things:
 * reports the plugin as installed, starts a download at once, or shows a ConfirmDialog. That
 * dialog's buttons run ConfirmClickListener, IgnoreClickListener and SkipVersionClickListener. All
 * state is read from and written to the owner, and the dialog stored in owner.confirmDialog is the
 * one those listeners later dismiss. Message 100 also ends the owner's loading state, message 101
 * does not, and message 102 only shows a progress dialog.
 */
package com.melvenia.business.download;

import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.api.enums.InstallStatus;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.api.enums.PromptType;
import com.brinevik.framwork.util.PluginManager;
import com.brinevik.tibet.R;

/**
 * Every case reads the owner's fields when the message is handled, not when it was posted.
 * Changing pluginType or pluginStatus between posting and handling therefore changes which branch
 * runs.
 */
final class CheckStatusHandler extends Handler {
    /**
     * Back reference to the checker whose fields drive every branch. The handler reads them
     * directly and keeps none of its own state.
     */
    final PluginUpdateChecker owner;

    CheckStatusHandler(PluginUpdateChecker owner) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread and
        // throws if that thread has none. PluginUpdateChecker creates this handler in a field
        // initializer, so the checker must be built on a Looper thread, and every dialog below is
        // created on that thread.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The case values equal the owner's msgCheckStatus, msgShowDialog and msgShowProgress
        // constants. Any other code falls to default and does nothing.
        switch (msg.what) {
        case 100: // msgCheckStatus
            // Under message 100 only LATEST counts as installed, and INSTALLED drops to the final
            // else branch. installedListener is called without a null check, so it must be set
            // before this status is handled.
            if (owner.pluginStatus == InstallStatus.LATEST) {
                owner.installedListener.onInstalled();
            } else if (owner.pluginStatus == InstallStatus.NEED_UPDATE) {
                // Both flags are fixed here. With isUpdate true and isSuggestUpdate false, the
                // text comes from the plain update strings, and the dialog, if one is shown, is
                // the two-button notification.
                boolean isUpdate = true;
                boolean isSuggestUpdate = false;
                String contents = "";
                if (isUpdate) {
                    contents = owner.context.getString(R.string.dialog_update_plugin_content);
                    if (isSuggestUpdate) {
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context.getString(R.string.dialog_suggest_update_plugin_cartoon);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context.getString(R.string.dialog_suggest_update_plugin_animation);
                        }
                    } else {
                        // Types 2, 32 and 99 share the cartoon update text and type 4 gets the
                        // animation text. Every other type keeps dialog_update_plugin_content,
                        // assigned just above.
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context.getString(R.string.dialog_update_plugin_cartoon);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context.getString(R.string.dialog_update_plugin_animation);
                        }
                    }
                } else {
                    contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                    if (owner.pluginType == 2
                            || owner.pluginType == 32 || owner.pluginType == 99) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_cartoon_plugin_content);
                    } else if (owner.pluginType == 4) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_animation_plugin_content);
                    }
                }

                // With isSuggestUpdate false this reduces to a type test. For pluginType 2 or 4 no
                // dialog is shown and downloadPlugin copies the bundled plugin at once. Any other
                // type, such as 32, 99 or the default -1, asks the user first. Example: type 32
                // with NEED_UPDATE shows dialog_update_plugin_cartoon with confirm and cancel
                // buttons.
                if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {
                    // Both listeners are built on the same owner, so they see the same pluginType,
                    // result listener and confirmDialog. Confirm starts a download or the
                    // local-list lookup. Cancel marks the plugin ready and reports success.
                    ConfirmClickListener confirmClickLisnter = new ConfirmClickListener(
                            owner);
                    IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                            owner);
                    if (isSuggestUpdate) {
                        SkipVersionClickListener skipVersionListeners = new SkipVersionClickListener(
                                owner);
                        owner.confirmDialog = new ConfirmDialog(
                                owner.context,
                                PromptType.CONFIRM,
                                owner.context.getResources().getString(
                                        R.string.dialog_suggest_update_plugin_cartoon),
                                owner.context.getResources().getString(
                                        R.string.sure), confirmClickLisnter,
                                owner.context.getResources().getString(
                                        R.string.dialog_btn_ingore),
                                ignoreClickListener,
                                owner.context.getResources().getString(
                                        R.string.dialog_btn_skip_version),
                                skipVersionListeners);
                    } else {
                        // Two-button notification: confirm runs ConfirmClickListener and cancel
                        // runs IgnoreClickListener. Unlike the suggest-update prompt, it has no
                        // skip-version button.
                        owner.confirmDialog = new ConfirmDialog(
                                owner.context,
                                PromptType.NOTIFICATION,
                                contents,
                                owner.context.getResources().getString(
                                        R.string.txt_btn_confirm),
                                confirmClickLisnter,
                                owner.context.getResources().getString(
                                        R.string.txt_btn_cancel),
                                ignoreClickListener);
                    }
                    // The dialog is stored in owner.confirmDialog before it is shown, so whichever
                    // listener fires can dismiss it through the owner.
                    owner.confirmDialog.showDialog();
                } else {
                    // Reached only for types 2 and 4, so pluginInfo is one of the two
                    // PluginManager entries. downloadPlugin dereferences it, so those entries must
                    // be loaded before a status check is handled.
                    PluginInfo pluginInfo = null;
                    if (owner.pluginType == 2) {
                        pluginInfo = PluginManager.comicPlugin;
                    } else if (owner.pluginType == 4) {
                        pluginInfo = PluginManager.cartoonPlugin;
                    }
                    owner.downloadPlugin(pluginInfo);
                }
            } else if (owner.pluginStatus == InstallStatus.SUGGEST_UPDATE) {
                // A suggested update is skipped when PluginManager already flags the plugin as
                // ready. Only types 2 and 4 have such a flag, so every other type counts as not
                // ready and always gets the prompt.
                boolean isPluginReady = false;
                if (owner.pluginType == 2) {
                    isPluginReady = PluginManager.comicPluginReady;
                } else if (owner.pluginType == 4) {
                    isPluginReady = PluginManager.cartoonPluginReady;
                }

                if (isPluginReady) {
                    owner.installedListener.onInstalled();
                } else {

                    boolean isUpdate = true;
                    // With isSuggestUpdate true, the condition below holds for every type, so this
                    // status always ends in the three-button CONFIRM dialog rather than a direct
                    // download, even for types 2 and 4.
                    boolean isSuggestUpdate = true;
                    String contents = "";
                    if (isUpdate) {
                        contents = owner.context.getString(R.string.dialog_update_plugin_content);
                        if (isSuggestUpdate) {
                            if (owner.pluginType == 2
                                    || owner.pluginType == 32 || owner.pluginType == 99) {
                                contents = owner.context.getString(R.string.dialog_suggest_update_plugin_cartoon);
                            } else if (owner.pluginType == 4) {
                                contents = owner.context.getString(R.string.dialog_suggest_update_plugin_animation);
                            }
                        } else {
                            if (owner.pluginType == 2
                                    || owner.pluginType == 32 || owner.pluginType == 99) {
                                contents = owner.context.getString(R.string.dialog_update_plugin_cartoon);
                            } else if (owner.pluginType == 4) {
                                contents = owner.context.getString(R.string.dialog_update_plugin_animation);
                            }
                        }
                    } else {
                        contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context
                                    .getString(R.string.dialog_online_down_cartoon_plugin_content);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context
                                    .getString(R.string.dialog_online_down_animation_plugin_content);
                        }
                    }

                    if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {
                        ConfirmClickListener confirmClickLisnter = new ConfirmClickListener(
                                owner);
                        IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                                owner);
                        if (isSuggestUpdate) {
                            SkipVersionClickListener skipVersionListeners = new SkipVersionClickListener(
                                    owner);
                            // Three buttons. Sure runs ConfirmClickListener. Ignore runs
                            // IgnoreClickListener, which marks the plugin of this type ready. Skip
                            // runs SkipVersionClickListener, which saves the plugin version
                            // through PluginManager. Ignore and skip both report onSuccess to the
                            // result listener.
                            owner.confirmDialog = new ConfirmDialog(
                                    owner.context,
                                    PromptType.CONFIRM,
                                    owner.context.getResources().getString(
                                            R.string.dialog_suggest_update_plugin_cartoon),
                                    owner.context.getResources().getString(
                                            R.string.sure), confirmClickLisnter,
                                    owner.context.getResources().getString(
                                            R.string.dialog_btn_ingore),
                                    ignoreClickListener,
                                    owner.context.getResources().getString(
                                            R.string.dialog_btn_skip_version),
                                    skipVersionListeners);
                        } else {
                            owner.confirmDialog = new ConfirmDialog(
                                    owner.context,
                                    PromptType.NOTIFICATION,
                                    contents,
                                    owner.context.getResources().getString(
                                            R.string.txt_btn_confirm),
                                    confirmClickLisnter,
                                    owner.context.getResources().getString(
                                            R.string.txt_btn_cancel),
                                    ignoreClickListener);
                        }
                        owner.confirmDialog.showDialog();
                    } else {
                        PluginInfo pluginInfo = null;
                        if (owner.pluginType == 2) {
                            pluginInfo = PluginManager.comicPlugin;
                        } else if (owner.pluginType == 4) {
                            pluginInfo = PluginManager.cartoonPlugin;
                        }
                        owner.downloadPlugin(pluginInfo);
                    }
                }

            } else if (owner.pluginStatus == InstallStatus.NOINSTALL) {
                // Not installed: isUpdate is false, so the text is the setup prompt. It is
                // replaced by the online-download cartoon text for types 2, 32 and 99, or by the
                // animation text for type 4.
                boolean isUpdate = false;
                boolean isSuggestUpdate = false;
                String contents = "";
                if (isUpdate) {
                    contents = owner.context.getString(R.string.dialog_update_plugin_content);
                } else {
                    contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                    if (owner.pluginType == 2
                            || owner.pluginType == 32 || owner.pluginType == 99) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_cartoon_plugin_content);
                    } else if (owner.pluginType == 4) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_animation_plugin_content);
                    }
                }
                // As with NEED_UPDATE, types 2 and 4 skip the prompt and start the bundled copy,
                // while other types get a confirm-or-cancel notification. Example: type 99 shows
                // dialog_online_down_cartoon_plugin_content.
                if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {
                    ConfirmClickListener confirmClickListener = new ConfirmClickListener(
                            owner);
                    IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                            owner);

                    owner.confirmDialog = new ConfirmDialog(
                            owner.context,
                            PromptType.NOTIFICATION,
                            contents,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_confirm),
                            confirmClickListener,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_cancel),
                            ignoreClickListener);
                    owner.confirmDialog.showDialog();
                } else {
                    PluginInfo pluginInfo = null;
                    if (owner.pluginType == 2) {
                        pluginInfo = PluginManager.comicPlugin;
                    } else if (owner.pluginType == 4) {
                        pluginInfo = PluginManager.cartoonPlugin;
                    }

                    owner.downloadPlugin(pluginInfo);
                }

            } else {
                // Any other status lands here, including INSTALLED and a null status, since every
                // == comparison above is false for null. The result listener, if present, gets
                // onSuccess, and the check-failed toast is shown.
                if (owner.resultListener != null) {
                    owner.resultListener.onSuccess();
                }

                ToastUtils
                        .showShort(
                                owner.context,
                                owner.context
                                        .getString(R.string.toast_checked_plugin_status_fail));
            }

            // Runs after every status branch of message 100, whether a dialog was shown, a
            // download started or the installed callback fired. The caller's loading indicator is
            // therefore closed once the check has been handled.
            if (owner.statusListener != null) {
                owner.statusListener.onLoadingDismiss();
            }

            break;

        // Same decision as message 100 with three differences. INSTALLED also counts as installed.
        // The final else treats every remaining status, including null, as not installed and
        // prompts setup. No toast or onLoadingDismiss follows.
        case 101: // msgShowDialog
            if (owner.pluginStatus == InstallStatus.INSTALLED
                    || owner.pluginStatus == InstallStatus.LATEST) {
                // installedListener must be set here too, because it is called without a null
                // check.
                owner.installedListener.onInstalled();
            } else if (owner.pluginStatus == InstallStatus.NEED_UPDATE) {
                boolean isUpdate = true;
                boolean isSuggestUpdate = false;
                String contents = "";
                if (isUpdate) {
                    contents = owner.context.getString(R.string.dialog_update_plugin_content);
                    if (isSuggestUpdate) {
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context.getString(R.string.dialog_suggest_update_plugin_cartoon);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context.getString(R.string.dialog_suggest_update_plugin_animation);
                        }
                    } else {
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context.getString(R.string.dialog_update_plugin_cartoon);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context.getString(R.string.dialog_update_plugin_animation);
                        }
                    }
                } else {
                    contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                    if (owner.pluginType == 2
                            || owner.pluginType == 32 || owner.pluginType == 99) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_cartoon_plugin_content);
                    } else if (owner.pluginType == 4) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_animation_plugin_content);
                    }
                }
                // Types 2 and 4 download directly. Any other type gets the two-button update
                // notification built from contents.
                if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {

                    ConfirmClickListener confirmClickListener = new ConfirmClickListener(
                            owner);
                    IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                            owner);

                    owner.confirmDialog = new ConfirmDialog(
                            owner.context,
                            PromptType.NOTIFICATION,
                            contents,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_confirm),
                            confirmClickListener,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_cancel),
                            ignoreClickListener);
                    owner.confirmDialog.showDialog();
                } else {
                    PluginInfo pluginInfo = null;
                    if (owner.pluginType == 2) {
                        pluginInfo = PluginManager.comicPlugin;
                    } else if (owner.pluginType == 4) {
                        pluginInfo = PluginManager.cartoonPlugin;
                    }

                    owner.downloadPlugin(pluginInfo);
                }
            } else if (owner.pluginStatus == InstallStatus.SUGGEST_UPDATE) {
                // Every path below assigns this flag before it is read. Only types 2 and 4 can be
                // reported ready.
                boolean isPluginReady;
                if (owner.pluginType == 2) {
                    isPluginReady = PluginManager.comicPluginReady;
                } else if (owner.pluginType == 4) {
                    isPluginReady = PluginManager.cartoonPluginReady;
                } else {
                    isPluginReady = false;
                }

                if (isPluginReady) {
                    owner.installedListener.onInstalled();
                } else {
                    boolean isUpdate = true;
                    boolean isSuggestUpdate = true;
                    String contents = "";
                    if (isUpdate) {
                        contents = owner.context.getString(R.string.dialog_update_plugin_content);
                        if (isSuggestUpdate) {
                            if (owner.pluginType == 2
                                    || owner.pluginType == 32 || owner.pluginType == 99) {
                                contents = owner.context.getString(R.string.dialog_suggest_update_plugin_cartoon);
                            } else if (owner.pluginType == 4) {
                                contents = owner.context.getString(R.string.dialog_suggest_update_plugin_animation);
                            }
                        } else {
                            if (owner.pluginType == 2
                                    || owner.pluginType == 32 || owner.pluginType == 99) {
                                contents = owner.context.getString(R.string.dialog_update_plugin_cartoon);
                            } else if (owner.pluginType == 4) {
                                contents = owner.context.getString(R.string.dialog_update_plugin_animation);
                            }
                        }
                    } else {
                        contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                        if (owner.pluginType == 2
                                || owner.pluginType == 32 || owner.pluginType == 99) {
                            contents = owner.context
                                    .getString(R.string.dialog_online_down_cartoon_plugin_content);
                        } else if (owner.pluginType == 4) {
                            contents = owner.context
                                    .getString(R.string.dialog_online_down_animation_plugin_content);
                        }
                    }

                    if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {
                        ConfirmClickListener confirmClickLisnter = new ConfirmClickListener(
                                owner);
                        IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                                owner);
                        if (isSuggestUpdate) {
                            SkipVersionClickListener skipVersionListeners = new SkipVersionClickListener(
                                    owner);
                            // Same three-button suggest-update dialog as under message 100, so
                            // ignore and skip behave the same whichever message triggered the
                            // check.
                            owner.confirmDialog = new ConfirmDialog(
                                    owner.context,
                                    PromptType.CONFIRM,
                                    owner.context.getResources().getString(
                                            R.string.dialog_suggest_update_plugin_cartoon),
                                    owner.context.getResources().getString(
                                            R.string.sure), confirmClickLisnter,
                                    owner.context.getResources().getString(
                                            R.string.dialog_btn_ingore),
                                    ignoreClickListener,
                                    owner.context.getResources().getString(
                                            R.string.dialog_btn_skip_version),
                                    skipVersionListeners);
                        } else {
                            owner.confirmDialog = new ConfirmDialog(
                                    owner.context,
                                    PromptType.NOTIFICATION,
                                    contents,
                                    owner.context.getResources().getString(
                                            R.string.txt_btn_confirm),
                                    confirmClickLisnter,
                                    owner.context.getResources().getString(
                                            R.string.txt_btn_cancel),
                                    ignoreClickListener);
                        }
                        owner.confirmDialog.showDialog();
                    } else {
                        PluginInfo pluginInfo = null;
                        if (owner.pluginType == 2) {
                            pluginInfo = PluginManager.comicPlugin;
                        } else if (owner.pluginType == 4) {
                            pluginInfo = PluginManager.cartoonPlugin;
                        }

                        owner.downloadPlugin(pluginInfo);
                    }
                }
            } else {
                // Reached for NOINSTALL and for any status not matched above. The fixed flags
                // select the setup texts, and the type test below decides between prompting and
                // downloading.
                boolean isUpdate = false;
                boolean isSuggestUpdate = false;
                String contents = "";
                if (isUpdate) {
                    contents = owner.context.getString(R.string.dialog_update_plugin_content);
                } else {
                    contents = owner.context.getString(R.string.dialog_setup_plugin_content);
                    if (owner.pluginType == 2
                            || owner.pluginType == 32 || owner.pluginType == 99) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_cartoon_plugin_content);
                    } else if (owner.pluginType == 4) {
                        contents = owner.context
                                .getString(R.string.dialog_online_down_animation_plugin_content);
                    }
                }
                // For example, pluginType 4 copies the bundled plugin without asking. pluginType 7
                // is not among 2, 4, 32 or 99, so it shows dialog_setup_plugin_content with
                // confirm and cancel.
                if (isSuggestUpdate || (owner.pluginType != 2 && owner.pluginType != 4)) {
                    ConfirmClickListener confirmClickListener = new ConfirmClickListener(
                            owner);
                    IgnoreClickListener ignoreClickListener = new IgnoreClickListener(
                            owner);

                    owner.confirmDialog = new ConfirmDialog(
                            owner.context,
                            PromptType.NOTIFICATION,
                            contents,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_confirm),
                            confirmClickListener,
                            owner.context.getResources().getString(
                                    R.string.txt_btn_cancel),
                            ignoreClickListener);
                    owner.confirmDialog.showDialog();
                } else {
                    PluginInfo pluginInfo = null;
                    if (owner.pluginType == 2) {
                        pluginInfo = PluginManager.comicPlugin;
                    } else if (owner.pluginType == 4) {
                        pluginInfo = PluginManager.cartoonPlugin;
                    }

                    owner.downloadPlugin(pluginInfo);
                }
            }

            break;

        case 102: // msgShowProgress
            // Uses the application's current activity context rather than owner.context, so the
            // progress dialog attaches to whichever activity is in front when the message is
            // handled. Nothing in this handler hides it again.
            ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance()
                    .getCurrentActivityContext());
            break;
        default:
            break;
        }
    }

}
