/*
 * Presents one polled email, held in an EmailPublishedTask, as an inbound request for an endpoint.
 * Construction builds the request metadata from the task's headers and a resolved character
 * encoding. getRequestPayload then opens the task's temporary mail file as a StreamSource, and
 * close releases that stream. The response side is not used: setResponsePayload does nothing, and
 * the other two response methods throw UnsupportedOperationException.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.poller.connector.XInboundMessageContext;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.mail.internet.ContentType;

public class EmailInboundMessageContext extends XInboundMessageContext
{

    /** Creates a new instance of EmailInboundMessageContext */
    public EmailInboundMessageContext(TransportEndPoint endPoint, EmailPublishedTask emailpubtask) throws Exception {
        super(endPoint);
        this._ep = endPoint;
        this._emailPubTask = emailpubtask;
        // _emailPubTask must already be assigned here. Building the headers and resolving the
        // encoding both read it, along with the _config inherited from the superclass.
        initRequest();
    }
    
    private void initRequest() throws Exception {
        EmailRequestHeadersPojo requestHeadersPojo = 
                new EmailRequestHeadersPojo(_emailPubTask,_config);
        this._requestMetadataPojo = new EmailRequestMetaDataPojo(
                requestHeadersPojo,getRequestEncoding());
    }
        
    public RequestMetaData getRequestMetaData() throws TransportException {
        return this._requestMetadataPojo;
    }
    
    public com.bea.wli.sb.sources.Source getRequestPayload() throws TransportException {
        String tempFilePath = this._emailPubTask.getTempMailPath();
        try {
            // A task with no temporary mail path yields an empty payload instead of an error.
            if(tempFilePath == null) {
                this._stream = new ByteArrayInputStream(new byte[0]);
            } else
                this._stream = new FileInputStream(tempFilePath);
            return new StreamSource(this._stream);
        } catch(FileNotFoundException e) {
            // The missing file is logged with the service reference and then rethrown as a
            // TransportException that carries the same message.
            EmailTransportLogger.fileNotFoundError(tempFilePath,
                    _ep.getServiceRef().toString(), e);
                
            throw new TransportException(e.getMessage(), e);
        }
    }
        
    public void setResponsePayload(com.bea.wli.sb.sources.Source response) throws TransportException {
    }
    
    public void setResponseMetaData(ResponseMetaData responseMD) throws TransportException {
        throw new UnsupportedOperationException("Not applicable for Email Transport");
    }
    
    public java.io.OutputStream getResponseOutputStream() throws TransportException {
        throw new UnsupportedOperationException("Not applicable for Email Transport");
    }
    
    /**
     * Failures while closing are logged rather than thrown, so close never fails the caller. If no
     * payload was opened, nothing is closed.
     */
    public void close(TransportOptions option) {
        try {
            if(_stream != null)
                _stream.close();
        } catch(Exception e) {
            EmailTransportLogger.transportError(_ep.getServiceRef().getGlobalName(), e);
        } 
    }
    
    /**
     * Chooses the request charset in this order. A pass-by-reference task always uses utf-8.
     * Otherwise the charset parameter of the task's content type is used, so "text/plain;
     * charset=UTF-16" gives UTF-16. Otherwise the endpoint's configured request encoding is used
     * if it is set, and failing that iso-8859-1. A content type that ContentType cannot parse
     * throws, which fails construction.
     */
    private String getRequestEncoding() throws Exception {
        if(_emailPubTask.isPassByRef()) 
            return "utf-8";
        
        String reqContentType = _emailPubTask.getContentType();
        
        if(reqContentType != null) {
            ContentType contentType = new ContentType(reqContentType);
            String charset = contentType.getParameter("charset");
            if(charset != null) {
                return charset;
            }
        }
        EmailEndPointConfiguration emailConfig = EmailUtil.getEmailConfig(_config);
        if(emailConfig.isSetRequestEncoding())
            return emailConfig.getRequestEncoding();
        else return "iso-8859-1";
    }
        
    private EmailPublishedTask _emailPubTask;
    private InputStream _stream = null;
    private EmailRequestMetaDataPojo _requestMetadataPojo;        

}
