package unnamed;

/**
 * Reads a permission status as the API sends it: "accepted" grants it, anything else does not.
 */
public final class PermissionStatusMapper {

    private PermissionStatusMapper() {
    }

    public static boolean map(String status) {
        return "accepted".equals(status);
    }
}
