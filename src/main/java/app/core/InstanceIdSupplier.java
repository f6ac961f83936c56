/*
 * Supplies the instance id, creating one and saving it if none is stored.
 */
package app.core;

public class InstanceIdSupplier implements Provider<String> {
    @Override
    public String get() {
        return InstanceId.getInstanceId();
    }
}
