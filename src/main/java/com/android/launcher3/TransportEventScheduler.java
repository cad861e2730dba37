package com.android.launcher3;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events for transmission via {@link TransportBackend} instances. */
public class TransportEventScheduler implements EventScheduler {
	public static final Logger LOGGER = Logger.getLogger(SchedulerLog.class.getName());
	public final Executor executor;
	public final ByNameLookup backendRegistry;
	public final CompletionGuard guard;
	public final WorkScheduler workScheduler;
	public final TransactionRunner transactionRunner;

	public TransportEventScheduler(
			Executor executor,
			ByNameLookup backendRegistry,
			CompletionGuard guard,
			WorkScheduler workScheduler,
			TransactionRunner transactionRunner) {
		this.executor = executor;
		this.backendRegistry = backendRegistry;
		this.guard = guard;
		this.workScheduler = workScheduler;
		this.transactionRunner = transactionRunner;
	}

	/** Encodes the payload with the record's backend and hands it to the transaction runner. */
	public static void scheduleNow(
			TransportEventScheduler scheduler,
			EventRecord record,
			SchedulingCallback callback,
			EventPayload payload) {
		try {
			// Assumes the record is a SimpleEventRecord. Any other type throws, and that is caught
			// below.
			TransportBackend backend =
					scheduler.backendRegistry.lookup(((SimpleEventRecord) record).backendName);
			// An unregistered backend name is logged and reported through the callback, and
			// nothing is queued.
			if (backend == null) {
				String message = String.format(
						"Transport backend '%s' is not registered", ((SimpleEventRecord) record).backendName);
				LOGGER.warning(message);
				IllegalArgumentException error = new IllegalArgumentException(message);
				CallbackNotifier.notifyFailure(callback.task, callback.callback, error);
				return;
			}

			EventPayload encoded = backend.encode(payload);
			// Encoding happens first, so an encoding error never enqueues a task.
			scheduler.transactionRunner.run(new ItemLoadTask(scheduler, record, encoded));
			callback.onFailure(null);
		} catch (Exception error) {
			// Exceptions from lookup, encoding or the runner are logged and handed to the callback
			// instead of escaping the executor task.
			LOGGER.warning(StringBuilders.create("Error scheduling event ")
					.append(error.getMessage()).toString());
			CallbackNotifier.notifyFailure(callback.task, callback.callback, error);
		}
	}

	@Override
	public void schedule(EventRecord record, EventPayload payload, SchedulingCallback callback) {
		// Runs on the executor, so schedule returns before lookup or encoding happen.
		executor.execute(() -> scheduleNow(this, record, callback, payload));
	}
}
