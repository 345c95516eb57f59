// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher, not served): a request that also runs the
// guarded action once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
