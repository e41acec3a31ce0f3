package com.bea.wli.sb.transports.email;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.poller.ScheduleProvider;
import com.bea.wli.sb.transports.poller.WorkPartitioningAgent;
import com.bea.wli.sb.transports.poller.connector.XEndPoint;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;

import org.apache.xmlbeans.XmlObject;

/**
 * Email endpoint extension holding the email specific configuration.
 */
public class EmailEndPoint extends XEndPoint {

	private EmailEndPointConfigPojo configPojo;
	
	public EmailEndPoint(Ref serviceRef, EndPointConfiguration config,
			XTransportProvider provider,
			WorkPartitioningAgent workPartitioningAgent,
			ScheduleProvider scheduleProvider, String targetServerName) throws TransportException {
		super(serviceRef,config, provider, workPartitioningAgent, scheduleProvider, targetServerName);
		// Pulls the email-specific settings out of the generic endpoint configuration. The pojo
		// reads them lazily.
		EmailEndPointConfiguration epConfig = EmailUtil.getEmailConfig(config);
        configPojo = new EmailEndPointConfigPojo(epConfig);
	}

	/**
	 * Creates a new instance of {@link EmailRequestMetaDataPojo}.
	 * @throws TransportException
	 */
    public RequestMetaData createRequestMetaData() throws TransportException
    {
    	// Encoding comes from getRequestEncoding, so inbound endpoints always get a non-null value
    	// and outbound ones may get null.
    	return new EmailRequestMetaDataPojo(getRequestEncoding());

    }
	/**
	 * Creates a new instance of {@link EmailRequestMetaDataPojo} from rmdXML, or null if it holds no email request metadata.
	 * @throws TransportException
	 */
    public RequestMetaData createRequestMetaData(XmlObject rmdXML) throws TransportException {
        // Null when rmdXML holds no email request metadata, and that null is passed on to the
        // caller.
        EmailRequestMetaData emailRequestMetaDataXml = EmailUtil.getRequestMetaData(rmdXML);
        if(emailRequestMetaDataXml != null)
        {
			return new EmailRequestMetaDataPojo(emailRequestMetaDataXml);

        }
        return null;
    }

    /** 
     * Returns the communication style of the service, which is always one-way.
     */
    public MessagePatternEnum getMessagePattern()
           throws TransportException
    {
		return TransportEndPoint.MessagePatternEnum.ONE_WAY;
    }
  	  
    /**
     * A configured encoding always wins. Without one, an outbound endpoint gets null and an
     * inbound endpoint defaults to ISO-8859-1.
     */
    private String getRequestEncoding()
    {
        //See if the config has it and return that.
    	if(configPojo.getRequestEncoding()!=null)
    		return configPojo.getRequestEncoding();
    	if (!isInbound()) {
    		//In case of an outbound service return null.
    		return null;
    	}
        //Else there is no value in the config. Return the default value.
        return "iso-8859-1";
    }
    
    @Override
    public boolean isSortByArrival() {
        return false;
    }

	public EmailEndPointConfigPojo getConfigurationPojo()
	{
		return configPojo;
	}
}
