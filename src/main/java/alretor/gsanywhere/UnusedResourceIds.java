package alretor.gsanywhere;

/**
 * Resource id class without entries.
 */
public final class UnusedResourceIds
{
}
