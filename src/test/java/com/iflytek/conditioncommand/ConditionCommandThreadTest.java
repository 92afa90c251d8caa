/*
 * Covers the conditional command executor and ResultDelivery. Commands are queued under an
 * identifier through a builder that ends in execute2. When satisfied is false, a command waits on
 * a WaitCondition, which the executor starts and later hears from through the callback it set.
 * ManualCondition keeps that callback so the test can fire onSatisfied or onFailed by hand.
 * RecordingCommand logs execute and cancel into a shared list whose order the assertions read.
 */
package com.iflytek.conditioncommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.common.base.conditioncommand.ConditionCallback;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.ResultDelivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConditionCommandThreadTest {

	static final class RecordingCommand extends AbstractCommand {
		final List<String> events;
		final String name;

		RecordingCommand(List<String> events, String name) {
			this.events = events;
			this.name = name;
		}

		@Override
		public void execute() {
			events.add(name + ":execute");
		}

		@Override
		public void cancel() {
			events.add(name + ":cancel");
		}
	}

	static final class ManualCondition implements WaitCondition {
		ConditionCallback callback;
		/**
		 * Counts start calls so the test can check that the executor starts the condition exactly
		 * once.
		 */
		int starts;

		@Override
		public void setCallback(ConditionCallback callback) {
			this.callback = callback;
		}

		@Override
		public void start() {
			starts++;
		}
	}

	@Test
	public void queuedCommandRunsOnceItsConditionHolds() {
		List<String> events = new ArrayList<String>();
		ManualCondition condition = new ManualCondition();
		ConditionCommandExecutor.identifier2("uid").satisfied(false)
				.command(new RecordingCommand(events, "a")).waitFor(condition).execute2();
		// Queuing with satisfied(false) starts the condition at once but does not run the command.
		assertEquals(1, condition.starts);
		assertTrue(events.isEmpty());

		condition.callback.onSatisfied();
		assertEquals("[a:execute]", events.toString());
		// 已执行的命令离开队列：之后满足的同标识命令不会再带上它
		ConditionCommandExecutor.identifier2("uid").satisfied(true).command(new RecordingCommand(events, "b")).execute2();
		assertEquals("[a:execute, b:execute]", events.toString());
	}

	@Test
	public void failedConditionAppliesPolicyElseCancels() {
		List<String> events = new ArrayList<String>();
		ManualCondition noPolicy = new ManualCondition();
		ConditionCommandExecutor.identifier2("net").satisfied(false)
				.command(new RecordingCommand(events, "c")).waitFor(noPolicy).execute2();
		noPolicy.callback.onFailed();
		assertEquals("[c:cancel]", events.toString());

		final List<Command> applied = new ArrayList<Command>();
		ManualCondition withPolicy = new ManualCondition();
		RecordingCommand d = new RecordingCommand(events, "d");
		ConditionCommandExecutor.identifier2("net").satisfied(false).command(d).waitFor(withPolicy)
				.withPolicy(new ExecutionPolicy() {
					@Override
					public void apply(Command command) {
						applied.add(command);
					}
				}).execute2();
		withPolicy.callback.onFailed();
		assertEquals(1, applied.size());
		assertSame(d, applied.get(0));
		// The policy receives the very command object, and cancel is not called. The unchanged log
		// also shows that c, already cancelled, was no longer queued under the same identifier.
		assertEquals("[c:cancel]", events.toString());
	}

	@Test
	public void resultDeliveryRunsOnTheChosenThread() throws Exception {
		final AtomicReference<Thread> mainThread = new AtomicReference<Thread>();
		ResultDelivery<String> toMain = new ResultDelivery<String>();
		toMain.setRunOnMainThread2(true);
		toMain.deliverResult(new ThreadCallback(mainThread, null), "r", 1);
		// Delivery to the main thread is posted, so the callback does not run until the main
		// looper is idled.
		assertEquals(null, mainThread.get());
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(Looper.getMainLooper().getThread(), mainThread.get());

		AtomicReference<Thread> worker = new AtomicReference<Thread>();
		CountDownLatch done = new CountDownLatch(1);
		ResultDelivery<String> toWorker = new ResultDelivery<String>();
		toWorker.setRunOnMainThread2(false);
		toWorker.deliverError(new ThreadCallback(worker, done), "801703", "", 2);
		// The worker path has no looper to idle, so the latch waits up to five seconds for
		// onError.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertNotSame(Looper.getMainLooper().getThread(), worker.get());
	}

	static final class ThreadCallback implements Callback<String> {
		final AtomicReference<Thread> thread;
		/**
		 * Only onError counts the latch down, so the result path may pass null.
		 */
		final CountDownLatch latch;

		ThreadCallback(AtomicReference<Thread> thread, CountDownLatch latch) {
			this.thread = thread;
			this.latch = latch;
		}

		@Override
		public void onResult(String result, long requestId) {
			thread.set(Thread.currentThread());
		}

		@Override
		public void onError(String errorCode, String errorDesc, long requestId) {
			thread.set(Thread.currentThread());
			latch.countDown();
		}
	}
}
