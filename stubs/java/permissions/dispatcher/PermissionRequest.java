// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher, not served): a pending permission request
// that a rationale dialog goes on with or drops.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
