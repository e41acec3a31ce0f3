package com.bea.wli.sb.transports.email;

import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.transports.email.util.EmailTransportConfigUpgrader;
import com.bea.wli.sb.transports.poller.AbstractAppListener;

import java.security.PrivilegedAction;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.security.Security;
import weblogic.security.SubjectUtils;

/**
 * Application lifecycle listener for the Email Transport provider module.
 */
public class EmailAppListener extends AbstractAppListener {

    public EmailAppListener() {
        // The provider is named by class-name string, so renaming EmailTransportProvider requires
        // updating this literal.
        super("com.bea.wli.sb.transports.email.EmailTransportProvider");
    }

    /**
     * Registers the config upgrader (on the admin server) and the email transport env values.
     */
    @Override
    public void preStart(ApplicationLifecycleEvent evt)
    {
        super.preStart(evt);
        //Register config upgraders with CS.
        Security.runAs(SubjectUtils.getAnonymousUser(), new PrivilegedAction()
        {
            public Object run()
            {
                // Upgraders are registered only on the admin server, while env value metadata is
                // registered on every server.
                if (ConfigService.isAdmin()) {
                    ConfigService.registerConfigUpgrader(new EmailTransportConfigUpgrader());                    
                }
                
                //Register email transport env values.
                ConfigService.registerEnvValueMetadata(EmailEnvValueMetadata.EMAIL_ARCHIVE_DIR);
                ConfigService.registerEnvValueMetadata(EmailEnvValueMetadata.EMAIL_ERROR_DIR);
                ConfigService.registerEnvValueMetadata(EmailEnvValueMetadata.EMAIL_DOWNLOAD_DIR);
                ConfigService.registerEnvValueMetadata(EmailEnvValueMetadata.IMAP_MOVE_FOLDER);

                return null;
            }
        });
    }

}
