// Stand-in for the host: the configuration service (resource registries, upgraders, server facts).
package com.bea.wli.config;

import com.bea.wli.config.component.ComponentType;
import com.bea.wli.config.importexport.EnvValueMetadata;
import com.bea.wli.config.spi.ConfigUpgrader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static entry point to the configuration: one in-memory registry per resource type id, the
 * registered config upgraders and env-value metadata, and the server and cluster names
 * (from the system properties {@code host.server.name} and {@code host.cluster.servers}).
 */
public final class ConfigService {

    private static final Map<String, ComponentType> TYPES = new ConcurrentHashMap<>();
    private static final List<ConfigUpgrader> UPGRADERS = new CopyOnWriteArrayList<>();
    private static final List<EnvValueMetadata> ENV_METADATA = new CopyOnWriteArrayList<>();

    private ConfigService() {
    }

    /** The registry of the given type id, created empty on first use. */
    public static ComponentType getComponentType(String typeId) {
        return TYPES.computeIfAbsent(typeId, ComponentType::new);
    }

    /** This server's name: system property host.server.name, default "AdminServer". */
    public static String getServerName() {
        return System.getProperty("host.server.name", "AdminServer");
    }

    /** The single server is always the admin server. */
    public static boolean isAdmin() {
        return true;
    }

    /** True when host.cluster.servers names at least one managed server. */
    public static boolean clusterExists() {
        return getManagedServerNamesInCluster().length > 0;
    }

    /** The managed servers listed (comma separated) in the system property host.cluster.servers. */
    public static String[] getManagedServerNamesInCluster() {
        String value = System.getProperty("host.cluster.servers", "");
        List<String> names = new ArrayList<>();
        for (String name : value.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names.toArray(new String[0]);
    }

    public static void registerConfigUpgrader(ConfigUpgrader upgrader) {
        UPGRADERS.add(upgrader);
    }

    public static void registerEnvValueMetadata(EnvValueMetadata metadata) {
        ENV_METADATA.add(metadata);
    }

    /** The upgraders registered so far, in registration order. */
    public static List<ConfigUpgrader> getConfigUpgraders() {
        return new ArrayList<>(UPGRADERS);
    }

    /** The env-value metadata registered so far, in registration order. */
    public static List<EnvValueMetadata> getEnvValueMetadata() {
        return new ArrayList<>(ENV_METADATA);
    }

    /** Empties all registries and registrations. */
    public static void clear() {
        TYPES.clear();
        UPGRADERS.clear();
        ENV_METADATA.clear();
    }
}
