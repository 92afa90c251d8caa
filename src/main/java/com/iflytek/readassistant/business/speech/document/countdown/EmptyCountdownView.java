/*
 * A no-op CountdownView that CountdownPresenter uses when it is given a null view. None of its
 * methods use the stored presenter.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

/**
 * 空UI
 */
final class EmptyCountdownView implements CountdownView {
	final CountdownPresenter presenter;

	EmptyCountdownView(CountdownPresenter countdownPresenter) {
		this.presenter = countdownPresenter;
	}

	@Override
	public void showTime(String timeStr) {
	}

	@Override
	public void showAfterArticle() {
	}

	@Override
	public void showNone() {
	}
}
