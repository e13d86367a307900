/*
 * Maps a small integer, fixed at construction, to a serializer descriptor and returns it lazily on
 * each invocation. Only the five companion instances can be created, because the constructor is
 * private.
 */
package serial.providers

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorSupplier private constructor(private val i: Int): (() -> SerialDescriptor) {
    private fun descriptor(): SerialDescriptor {
        // Values 1 to 4 select specific descriptors; 0, like any other value, falls through to
        // PrimarySerializer's descriptor.
        return when (this.i) {
            1 -> SingletonSerializer.descriptor
            2 -> BackupRestoreRepository.descriptor
            3 -> CompositeSerializer.descriptor
            4 -> FallbackSerializer.descriptor
            else -> PrimarySerializer.descriptor
        }
    }

    override fun invoke(): SerialDescriptor {
        return this.descriptor()
    }

    companion object {
        val zeroInstance = DescriptorSupplier(0)
        val oneInstance = DescriptorSupplier(1)
        val twoInstance = DescriptorSupplier(2)
        val threeInstance = DescriptorSupplier(3)
        val fourInstance = DescriptorSupplier(4)
    }
}
