/*
 * Sends one outbound message over the email transport and produces no response. The constructor
 * takes the payload from the sender. send then turns the request metadata into an
 * EmailRequestMetaDataPojo, if it is not one already, and passes it, together with the endpoint
 * configuration, the payload and the URI, to EmailUtil.send. Every failure is logged and reaches
 * the caller as a TransportException.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.poller.connector.OutboundMessageContext;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;

public class EmailOutboundMessageContext extends OutboundMessageContext {

  /**
   * The payload taken at construction; it is both the request payload returned to callers and the
   * body handed to EmailUtil.send.
   */
  private Source _src;

  public EmailOutboundMessageContext(TransportOptions options, TransportSender sender)
      throws TransportException {
    super(options, sender);
    // Read once here, so the payload stays the one the sender held at construction time.
    _src = sender.getPayload();
  }

  @Override
  public Source getRequestPayload() throws TransportException {
    return _src;
  }

  private String getResponseEncoding() throws TransportException {
    EmailEndPointConfiguration emailConfig = EmailUtil.getEmailConfig(getEndPointConfiguration());
    String reqEncoding = _reqMetaData.getCharacterEncoding();
    if (reqEncoding != null) {
      return reqEncoding;
    }
    String configEncoding = emailConfig.getRequestEncoding();
    if (configEncoding != null) {
      return configEncoding;
    }
    return "iso-8859-1";
  }

  /**
   * Always null, because send never records a response.
   */
  @Override
  public Source getResponsePayload() throws TransportException {
    return null;
  }

  @Override
  public void setResponsePayload(Source payload) throws TransportException {

  }

  @Override
  public void close() {

  }

  public void send(TransportSendListener listener) throws TransportException {
    try {
      EmailRequestMetaDataPojo pojo = null;
      // Metadata that is already a pojo is used as is. Any other form is serialized with toXML,
      // parsed back through EmailUtil into EmailRequestMetaData, and wrapped in a new pojo.
      if (_reqMetaData instanceof EmailRequestMetaDataPojo) {
        pojo = (EmailRequestMetaDataPojo) _reqMetaData;
      } else {
        EmailRequestMetaData requestMetaDataXML = EmailUtil.getRequestMetaData(_reqMetaData.toXML());
        pojo = new EmailRequestMetaDataPojo(requestMetaDataXML);
      }

      EmailUtil.send(pojo, _config, _src, getURI());

    } catch (TransportException e) {

      // Transport errors are logged against the service only when a service reference exists. The
      // same exception is then rethrown unchanged.
      if (getServiceRef() != null) {
        EmailTransportLogger.transportError(getServiceRef().toString(), e);
      }
      XTransportProvider.debug("EmailOutboundMessageContext.send " + e.getMessage());
      throw e;
    } catch (Exception e) {
      if (getServiceRef() != null) {
        EmailTransportLogger.transportError(getServiceRef().toString(), e);
      }
      XTransportProvider.debug("EmailOutboundMessageContext.send " + e.getMessage());
      // Any other exception is logged the same way and then wrapped, keeping its message and
      // cause, so that callers only ever see TransportException.
      throw new TransportException(e.getMessage(), e);
    }

  }
}
