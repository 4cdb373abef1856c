package app.mitavik.core;

/**
 * The app's event listener handed to the SDK through SupremaAc.setListener before init; the SDK
 * passes it on to HolderRepository.
 */
public interface ServiceConfig {
}
