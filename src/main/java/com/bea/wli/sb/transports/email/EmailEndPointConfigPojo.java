/*
 * Wraps an email endpoint configuration and hands out values and helper objects built from it on
 * first use. Each getter caches its result in a field. The inbound and outbound getters need a
 * non-null configuration, while the encoding getter tolerates a null one.
 */
package com.bea.wli.sb.transports.email;

public class EmailEndPointConfigPojo {

	private EmailEndPointConfiguration  emailEndPointConfiguration;
	private EmailInboundPropertiesPojo  inboundPropertiesPojo;
	private EmailOutboundPropertiesPojo outboundPropertiesPojo;
	private String                      requestEncoding;

	//-------------------------------------------------------------------------------------
	public EmailEndPointConfigPojo(EmailEndPointConfiguration  emailEndPointConfiguration) {
		this.emailEndPointConfiguration = emailEndPointConfiguration;
	}
	
	//-------------------------------------------------------------------------------------
	public String getRequestEncoding() {
		// Only a non-null result is cached, so a null configuration or a missing encoding is
		// checked again on every call.
		if(requestEncoding==null && emailEndPointConfiguration!=null)
			requestEncoding = emailEndPointConfiguration.getRequestEncoding(); 
		return requestEncoding;
	}
	
	//-------------------------------------------------------------------------------------
	public EmailInboundPropertiesPojo getInboundProperties() {
		if(inboundPropertiesPojo==null) {
			// Built on the first call and reused afterwards; a null configuration fails here with
			// a NullPointerException.
			inboundPropertiesPojo = new EmailInboundPropertiesPojo(emailEndPointConfiguration.getInboundProperties());
		}
		return inboundPropertiesPojo;
	}
	
	//-------------------------------------------------------------------------------------
	public  EmailOutboundPropertiesPojo  getOutboundProperties() {
		if(outboundPropertiesPojo == null) {
			outboundPropertiesPojo = new EmailOutboundPropertiesPojo(emailEndPointConfiguration.getOutboundProperties());
		}
		return outboundPropertiesPojo;
	}
}
