/*
 * Carries one finished Response back to its Request. It calls onSuccess with the result or
 * onFailure with the error code, and skips delivery when either object is missing or the request
 * was canceled.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.util.Logging;

class ResponseDeliveryRunnable implements Runnable
{
  @SuppressWarnings("rawtypes")
  private final Request     mRequest;
  private final Response    mResponse;
  final ResponseDispatcher dispatcher;

  /**
   * Creates a new runnable.
   */
  public ResponseDeliveryRunnable(ResponseDispatcher dispatcher, Request request, Response response)
  {
    this.dispatcher = dispatcher;
    this.mRequest = request;
    this.mResponse = response;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run()
  {
    Logging.d("ExecutorDelivery", "ResponseDeliveryRunnable.run");

    if (mRequest == null || mResponse == null)
    {
      Logging.d("ExecutorDelivery", "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
      return;
    }

    // Cancellation is checked at delivery time, so a request canceled after its POST was sent
    // still gets no callback.
    if (mRequest.isCanceled())
    {
      Logging.d("ExecutorDelivery", "ResponseDeliveryRunnable.run | it's canceled, return");
      return;
    }

    // isSuccess decides the branch; the result is passed on as it is, and errorCode is read only
    // on failure.
    if (mResponse.isSuccess())
    {
      Logging.d("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver succes");
      mRequest.onSuccess(mResponse.result);
    }
    else
    {
      Logging.d("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver error");
      mRequest.onFailure(mResponse.errorCode);
    }
  }

}
