/*
 * Runs a backup as a two-state coroutine. State 0 calls postUiUpdate with true, builds a name from
 * the activity's title and starts withContext on Dispatchers.IO with RunBackupLambda. If that
 * suspends, the name and scope are saved in fields and invokeSuspend returns; on resume, state 1
 * restores them and reads the outcome from the result. Both paths then call postUiUpdate with
 * false. Only when the outcome has a document do they show a toast with its name, set RESULT_OK
 * and finish through BackupNavigator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.android.launcher3

import android.app.Activity
import android.widget.Toast
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import projekt.launcher.R
import projekt.launcher.activities.backupreset.BackupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Backup action: runs the backup on the IO dispatcher, then reports the created
 * document and finishes the activity.
 */
internal class BackupLaunchCoroutine(
    val activity: BackupActivity,
    continuation: Continuation<*>?
) : SuspendLambda(
    2, continuation as Continuation<Any?>?
), Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    /**
     * Set by invoke or create before invokeSuspend runs; reading it earlier throws.
     */
    lateinit var scope: CoroutineScope
    var savedScope: Any? = null
    var savedName: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val safeName: String
        val outcome: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val launchScope = scope
                BackupActivity.postUiUpdate(activity, true)
                val title = activity.binding.title
                // Slashes become underscores, so a title "a/b" yields "a_b".
                safeName = title.getText().toString().replace('/', '_')
                savedScope = launchScope
                savedName = safeName
                // Set before starting the child, so a later resume enters branch 1.
                label = 1
                // withContext suspends, so it is started with this coroutine as its continuation
                val backup: suspend () -> Any? = {
                    withContext(
                        Dispatchers.IO,
                        RunBackupLambda(activity, safeName, null) as suspend CoroutineScope.() -> Any?
                    )
                }
                // Returns the backup outcome directly if nothing suspended; otherwise it returns
                // COROUTINE_SUSPENDED and later resumes this object with the outcome.
                outcome = backup.startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> {
                safeName = savedName as String
                val launchScope = savedScope as CoroutineScope
                // A failure from the IO work is rethrown here, so postUiUpdate with false is not
                // reached.
                outcome = result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val backupResult = outcome as BackupOutcome
        BackupActivity.postUiUpdate(activity, false)
        // With no document, no result is set and the activity stays open.
        if (backupResult.getDocument() != null) {
            val message: String = activity.getString(R.string.ci)
            val name: String? = backupResult.getDocument()?.getName()
            val formattedMessage: String = String.format(message, *arrayOf(name))
            Toast.makeText(activity, formattedMessage, Toast.LENGTH_SHORT).show()
            activity.setResult(Activity.RESULT_OK)
            BackupNavigator.finishActivity(activity)
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val backupLaunchCoroutine = BackupLaunchCoroutine(activity, completion)
        backupLaunchCoroutine.scope = value as CoroutineScope
        return backupLaunchCoroutine
    }

    /**
     * Builds a fresh instance at label 0 instead of reusing this one, then runs it with a Unit
     * result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<in Unit>): Any? {
        val backupLaunchCoroutine = BackupLaunchCoroutine(activity, p2)
        backupLaunchCoroutine.scope = p1
        return backupLaunchCoroutine.invokeSuspend(Result.success(Unit))
    }
}
