/*
 * Returns SingletonSerializer as a shared, argument-free function value.
 */
package serial.providers

class ConstantSupplier : (() -> Any) {
    override fun invoke(): Any {
        return SingletonSerializer
    }

    companion object {
        val instance = ConstantSupplier()
    }
}
