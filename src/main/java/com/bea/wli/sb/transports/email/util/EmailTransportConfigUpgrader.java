/*
 * Upgrades stored configuration so that email transport endpoints refer to a shared SMTP server
 * resource instead of carrying their own host, port and credentials. migrateAfterParse walks the
 * parsed resources and finds email endpoints in business services and in the actions of alert
 * rules, then passes each one to upgradeEmailEndPoint. That method renames scheme to provider-id,
 * removes the name element and moves hostname, port and service-account credentials into an SMTP
 * server entry. It then reuses a matching SMTP server resource or creates one under a random name,
 * and stores its reference. Resources are copied before editing, and each changed one yields an
 * update action with an upgrade diagnostic.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.ComponentType;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.importexport.ConfigJar;
import com.bea.wli.config.persistence.IOUtils;
import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.config.spi.UpgradeAction;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;
import com.bea.wli.sb.transports.email.EmailTransportText;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.security.SecurityModule;
import com.bea.wli.security.ServiceAccountManager;
import com.bea.wli.security.encryption.PBE_DecryptionService;

import java.io.IOException;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import weblogic.security.UsernameAndPassword;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public final class EmailTransportConfigUpgrader implements ConfigUpgrader
{

    /**
     * Kernel identity obtained once, at class load, inside doPrivileged; it is used to read
     * service account credentials during the upgrade.
     */
    private static final AuthenticatedSubject _kernelId = (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
    
    public String getName()
    {
        return getClass().getName();
    }
    public List<UpgradeAction> migrateBeforeParse(Map<Ref, ConfigJar.SerializedForm.ResourceInfo> serializedInfos, PBE_DecryptionService ds)
    {
        // Nothing is changed in serialized form; all work happens after parsing.
        return null;
    }
    
    public List<UpgradeAction> migrateAfterParse(Map<Ref, ConfigJar.CanonicalForm.ResourceInfo> canonicalInfos)
    {
        // Saved so that the finally block restores the caller's loader even when an upgrade
        // throws, for example the RuntimeException that wraps a TransportException.
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        try
        {
            // use this class's loader so the transport types can be resolved
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            // At most one action per resource; resources of other types produce none.
            List<UpgradeAction> actions = new ArrayList<UpgradeAction>();
            for (Ref ref : canonicalInfos.keySet())
            {
                // Upgrade email transport endpoint configurations so that they
                // refer to an SMTP server resource
                if (ref.getTypeId().equals("BusinessService"))
                {
                    ServiceDefinition def = (ServiceDefinition) canonicalInfos.get(ref).getCanonicalData();
                    // upgradeEmailEndPoint edits the endpoint in place, so working on an XMLBeans
                    // copy keeps the canonical data in the map untouched until an action is
                    // applied.
                    def = (ServiceDefinition) def.copy();
                    EndPointConfiguration epConfig = upgradeEmailEndPoint(def.getEndpointConfig(), ref);
                    // Null means the endpoint is not email, already references an SMTP resource or
                    // could not get one, so no action is recorded.
                    if (epConfig == null)
                    {
                        // Dropping the copy also discards any partial edits made before
                        // upgradeEmailEndPoint returned null, such as the scheme rename.
                        continue;
                    }
                    def.setEndpointConfig(epConfig);
                    // The message is localized with the console locale of the current call
                    // context.
                    Diagnostic diag = Diagnostic.mkValid(Diagnostic.UserSeverity.Upgrade, 0, null, EmailTransportText.EMAIL_TRANSPORT_UPGRADED.get(getLocale()));
                    UpgradeAction action =  UpgradeAction.makeUpdateResourceAction(ref, def, diag);
                    actions.add(action);
                } 
                else if(ref.getTypeId().equals("AlertRule"))
                {
                    AlertRule rule = (AlertRule) canonicalInfos.get(ref).getCanonicalData();
                    boolean updated = false;
                    // As with business services, edits go into a copy; the endpoint XML found
                    // below lies inside this copy, so changing it changes the rule.
                    rule = (AlertRule) rule.copy();
                    XmlCursor cur =null;

                    for(  BaseActionType actionType : rule.getActionArray() )
                    {
                        XmlObject config =  actionType.getConfig();
                        cur = config.newCursor();
                        XmlCursor epCur = null;
                        try {
                            // Searches anywhere under the action's config for a scheme element and
                            // reads only the first match.
                            cur.selectPath("declare namespace tp='http://www.bea.com/wli/sb/transports'; .//tp:scheme");
                            if ( ! cur.hasNextSelection() ) {
                                // try provider-id element
                                cur.toStartDoc();
                                cur.selectPath("declare namespace tp='http://www.bea.com/wli/sb/transports'; .//tp:provider-id");
                            }
                            if ( cur.hasNextSelection() )
                            {
                                cur.toNextSelection();
                                String id = cur.getTextValue();
                                if ( id.equals( EmailConstants.EMAIL_SCHEME ) )
                                {
                                  epCur = config.newCursor();
                                  // For alert actions, the endpoint configuration sits at
                                  // transport-end-point-config/config in the email alert action
                                  // namespace.
                                  epCur.selectPath("declare namespace ema='http://www.bea.com/wli/monitoring/alert/action/email'; .//ema:transport-end-point-config/ema:config" );
                                    if ( epCur.hasNextSelection() )
                                    {
                                       EndPointConfiguration epConfig = null;
                                       epCur.toNextSelection();
                                       try {
                                             XmlObject obj = epCur.getObject();
                                             // If the selected object is not typed as an endpoint
                                             // configuration, epConfig stays null and this action
                                             // is left unchanged.
                                             if(obj instanceof EndPointConfiguration){
                                                   epConfig = (EndPointConfiguration)obj;
                                             } 
                                       } catch(Exception e) {
                                               // log the failure and skip this action
                                               EmailTransportLogger.upgradeError(e);
                                               // continue still runs the finally block, so both
                                               // cursors are disposed.
                                               continue;
                                       }
                                       // No set-back is needed because the endpoint is rewritten
                                       // inside the copied rule; the flag only records that
                                       // something changed.
                                       epConfig = epConfig == null ? null : upgradeEmailEndPoint(epConfig, ref);                                   
                                       if (epConfig != null)
                                       {
                                          updated = true;
                                       }
                                        
                                   }                                    
                                }
                            }
                        } finally {
                               cur.dispose(); 
                               if(epCur != null){
                                  epCur.dispose();
                               }      
                        }
                    } 
                    // One update action covers the whole rule, however many of its actions were
                    // upgraded.
                    if(updated) {
                        Diagnostic diag = Diagnostic.mkValid(Diagnostic.UserSeverity.Upgrade, 0, null, EmailTransportText.EMAIL_TRANSPORT_UPGRADED.get(getLocale()));
                        UpgradeAction action =  UpgradeAction.makeUpdateResourceAction(ref, rule, diag);
                        actions.add(action);
                    }
                }
            }
            return actions;
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(contextClassLoader);
        }
    }
    
    /**
     * Returns null when the endpoint is not email, already has an smtp-resource, or its new SMTP
     * server resource cannot be created. Otherwise it rewrites epConfig in place and returns that
     * same object. epConfig must be non-null.
     */
    private EndPointConfiguration upgradeEmailEndPoint(EndPointConfiguration epConfig, Ref ref )
    {      
            
        EmailEndPointConfiguration emailconfig = null;
        
        XmlCursor cur = epConfig.newCursor();
        try
        {   
            // replace a "scheme" element with "provider-id"; only email endpoints are upgraded
            if(cur.toChild("http://www.bea.com/wli/sb/transports", "scheme")) {
                   String id = cur.getTextValue(); // read scheme
                   if(id == null || ! id.equals( EmailConstants.EMAIL_SCHEME )) {
                       return null;
                   }
                   cur.removeXml(); // remove scheme element
                   cur.insertElementWithText("provider-id", "http://www.bea.com/wli/sb/transports",  id); // add provider-id element
            } else {
              if (cur.toChild("http://www.bea.com/wli/sb/transports", "provider-id"))
                {
                  String id = cur.getTextValue(); // read provider-id
                  if(id == null || ! id.equals( EmailConstants.EMAIL_SCHEME )) {
                    return null;
                  }
                } else {
                   // Neither scheme nor provider-id is present, so the endpoint is not treated as
                   // email.
                   return null; // just return.
                }
            }
        }    
        finally 
        {
            cur.dispose();
        }
        
        cur = epConfig.newCursor();
        try
        {
            // The transport's name element is dropped, if present, before the email configuration
            // is read.
            if (cur.toChild("http://www.bea.com/wli/sb/transports", "name"))
            {
                cur.removeXml();
            }
        }    
        finally 
        {
            cur.dispose();
        }
        
        
        try {
            emailconfig =  EmailUtil.getEmailConfig(epConfig);
        } catch (TransportException e) {
            // Wrapped as unchecked, so the failure leaves migrateAfterParse after the class loader
            // is restored.
            throw new RuntimeException(e);            
        }
        cur = emailconfig.getOutboundProperties().newCursor();
       
        try
        {
            // An endpoint that already has an smtp-resource counts as upgraded; the null return
            // makes callers record no action for it.
            if (cur.toChild("http://www.bea.com/wli/sb/transports/email", "smtp-resource"))
            {
               return null;   
            }           
        }
        finally
        {
            cur.dispose();
        }
        
        String hostname = null;
        // hostname stays null and port stays 25 when the old configuration lacks those elements.
        int port = EmailConstants.SMTP_SERVER_PORT_DEFAULT;
        String serviceAccount = null;
        
        cur = emailconfig.getOutboundProperties().newCursor();
        try
        {
            // Each legacy element is read and then removed, so host, port and account move out of
            // the endpoint and into the SMTP server entry.
            if (cur.toChild("http://www.bea.com/wli/sb/transports/email", "hostname"))
            {
                hostname= cur.getTextValue();// host
                cur.removeXml();
            }
        }
        finally
        {
            cur.dispose();
        }
        
        cur = emailconfig.getOutboundProperties().newCursor();
        try
        {
            if (cur.toChild("http://www.bea.com/wli/sb/transports/email", "port-number"))
            {
                // The element text is parsed as a decimal int.
                port = Integer.parseInt(cur.getTextValue());// port
                cur.removeXml();
            }
        }
        finally
        {
            cur.dispose();
        }
        
        cur = emailconfig.getOutboundProperties().newCursor();
        try
        {
            if (cur.toChild("http://www.bea.com/wli/sb/transports/email", "service-account"))
            {
                // The ref attribute holds the account's full path, which is split below into
                // parent path and local name.
                serviceAccount = cur.getAttributeText(new QName("ref"));// service account
                cur.removeXml();
            }
            
        }
        finally
        {
            cur.dispose();
        }
        
        String username = null;
        String password = null;
        // If the credential is not found, the error is logged and the entry is built without a
        // username or password.
        if(serviceAccount != null){
            try
            {
                Ref serviceAccRef = Refs.makeServiceAccountRef(Ref.makeParentRef(serviceAccount),
                              Ref.getLocalNamePart(serviceAccount));
                UsernameAndPassword up =  get21ServiceAccount(serviceAccRef);
                username = up.getUsername();
                // The char array password is turned into a String for the entry.
                password = new String(up.getPassword());
            }
            catch(CredentialNotFoundException e)
            {
                // the referenced credential may not exist
                EmailTransportLogger.upgradeError(e);
            }
        }
        
        // This entry is stored only when no existing SMTP server resource matches.
        SmtpServerEntry smtpentry = SmtpServerEntry.Factory.newInstance();
        smtpentry.setServerURL(hostname);
        smtpentry.setPortNumber(port);
        if(serviceAccount != null) {
            if(username != null) {
                smtpentry.setUsername(username);
            }
            if(password != null) {
                smtpentry.setPassword(password);
            }
        }        
        
        SMTPServerRef smtpserverref = SMTPServerRef.Factory.newInstance();
         
        // reuse existing SmtpServerResources
        ComponentType smtpServerType = ConfigService.getComponentType("SMTPServer"); 
        List<Ref>  instanceIds = smtpServerType.getInstanceIds();
        try
        {
            for(Ref refId : instanceIds )
            {            
                SmtpServerEntry  entry = (SmtpServerEntry) smtpServerType.getValue(refId, true);
                // An existing entry is rejected only when a field it sets differs; unset fields
                // match anything and the password is not compared. For example, an entry with URL
                // "mail.x", port 25 and no username matches hostname "mail.x" on port 25 with any
                // username.
                if(   (entry.isSetServerURL() && ! entry.getServerURL().equals(hostname))
                   || (entry.isSetPortNumber() && entry.getPortNumber() != port )
                   || (entry.isSetUsername() && entry.getUsername() != null && !entry.getUsername().equals(username)) 
                  ) 
                {
                    // this entry does not match the configuration
                    continue;
                }
                    
                // The loop does not break, so when several entries match, the last one wins.
                smtpserverref.setRef(refId.getFullName() );
            }
            if(!smtpserverref.isSetRef()){
                // create a new SmtpServerResource
                String localName = null;
                Ref smtpref = null;
                // The name is the upgraded resource's local name plus "-" and a number from 0 to
                // 999999, for example "OrderService-48213"; it is regenerated until no SMTP server
                // with that name exists in the system folder.
                do {
                   localName =  ref.getLocalName() + "-" + new Random().nextInt(1000000);
                   smtpref = Ref.makeRef("SMTPServer", Refs.SYSTEM_SMTP_FOLDER, localName);
                } while(smtpServerType.exists( smtpref ));
                
                smtpserverref.setRef(smtpref.getFullName());    
                // If creation or validation fails, the error is logged and null is returned, so no
                // update action is recorded for this endpoint.
                ConfigService.getComponentType("SMTPServer").create(smtpref,  smtpentry);  
            }
        }
        catch ( ValidationException e ){
            EmailTransportLogger.upgradeError(e);
            return null;
        } catch ( CreateException e ) {
            EmailTransportLogger.upgradeError(e);
            return null;
        }
        // The reference is attached, and the modified email configuration is written back into
        // epConfig, which is also the returned object.
        emailconfig.getOutboundProperties().setSmtpResource(smtpserverref);
        epConfig.setProviderSpecific(emailconfig);
        return epConfig;
    }
    
    private UsernameAndPassword get21ServiceAccount(Ref serviceAccountRef) throws CredentialNotFoundException{
    	 // The security module's service account manager is used, acting as the kernel identity;
    	 // CredentialNotFoundException propagates to upgradeEmailEndPoint, which logs it.
    	 SecurityModule sm = SecurityModule.getInstance(_kernelId);
         ServiceAccountManager sam = sm.getServiceAccountManager();
         return sam._21_service_account_to_username_password(_kernelId, serviceAccountRef);

     }
    
    
    private static Locale getLocale()
    {
        // The locale comes from the current call context, so a call context must be active when a
        // diagnostic is built.
        return CallContext.getCurrentCallContext().getConsoleLocale();
    }

    public static byte[] xmlToBytes(EndPointConfiguration xml) throws IOException
    {
        // The endpoint XML is saved pretty-printed with aggressive namespace declarations, and the
        // resulting stream is read into a byte array.
        XmlOptions xmlOptions = new XmlOptions().setSavePrettyPrint().setSaveAggressiveNamespaces();
        return IOUtils.getBytes(xml.newInputStream(xmlOptions),true);
    } 
}
